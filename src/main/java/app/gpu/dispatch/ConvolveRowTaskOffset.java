/*
 * Packages the arguments for ConvolutionDispatch.convolveRowOffset into one object whose accept
 * method runs that routine for a single row index. Compared with ConvolveRowTask it also carries
 * kernelStart, kernelEnd and kernelOffset, and its constructor takes source before destStart.
 */
package app.gpu.dispatch;

import app.image.raster.ByteImage;
import app.image.raster.ByteRaster;

import java.util.function.IntConsumer;

public final class ConvolveRowTaskOffset implements IntConsumer {
	private final ByteRaster dest;
	private final ByteImage source;
	private final int destStart;
	private final int sourceStart;
	private final byte[] sourceBytes;
	private final int sourceStride;
	private final int kernelWidth;
	private final int kernelHeight;
	private final int divisor;
	private final int rounding;
	private final int width;
	private final int height;
	private final int kernelStart;
	private final int kernelEnd;
	private final byte[] kernelBytes;
	private final int kernelStride;
	private final int kernelOffset;

	/**
	 * Parameters are stored in declaration order, and accept passes them on in that same order. A
	 * parameter added here must therefore be added to the field list, to this constructor and to
	 * the forwarding call together.
	 */
	public ConvolveRowTaskOffset(ByteRaster dest, ByteImage source, int destStart, int sourceStart, byte[] sourceBytes, int sourceStride,
			int kernelWidth, int kernelHeight, int divisor, int rounding, int width, int height, int kernelStart, int kernelEnd,
			byte[] kernelBytes, int kernelStride, int kernelOffset) {
		this.dest = dest;
		this.source = source;
		this.destStart = destStart;
		this.sourceStart = sourceStart;
		this.sourceBytes = sourceBytes;
		this.sourceStride = sourceStride;
		this.kernelWidth = kernelWidth;
		this.kernelHeight = kernelHeight;
		this.divisor = divisor;
		this.rounding = rounding;
		this.width = width;
		this.height = height;
		this.kernelStart = kernelStart;
		this.kernelEnd = kernelEnd;
		this.kernelBytes = kernelBytes;
		this.kernelStride = kernelStride;
		this.kernelOffset = kernelOffset;
	}

	/**
	 * All fields are final and only read, so repeated or concurrent accept calls for different
	 * rows see identical arguments and only row varies.
	 */
	@Override
	public final void accept(int row) {
		ConvolutionDispatch.convolveRowOffset(dest, source, destStart, sourceStart, sourceBytes, sourceStride, kernelWidth, kernelHeight,
				divisor, rounding, width, height, kernelStart, kernelEnd, kernelBytes, kernelStride, kernelOffset, row);
	}
}
