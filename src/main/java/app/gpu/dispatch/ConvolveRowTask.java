/*
 * Holds one fixed set of convolution arguments for a byte source and a byte destination, and turns
 * each accept call with a row index into a call of ConvolutionDispatch.convolveRow with those
 * arguments plus that row. Because it is an IntConsumer, one task object can be handed to whatever
 * iterates over row indices, and every row reuses the same arguments.
 */
package app.gpu.dispatch;

import app.image.raster.ByteImage;
import app.image.raster.ByteRaster;

import java.util.function.IntConsumer;

public final class ConvolveRowTask implements IntConsumer {
	private final ByteRaster dest;
	private final int destStart;
	private final ByteImage source;
	private final int sourceStart;
	private final byte[] sourceBytes;
	private final int sourceStride;
	private final int kernelWidth;
	private final int kernelHeight;
	private final int divisor;
	/**
	 * rounding is kept exactly as passed and is not derived from divisor here, so the caller
	 * chooses both values.
	 */
	private final int rounding;
	private final int width;
	private final int height;
	private final byte[] kernelBytes;
	private final int kernelStart;
	private final int kernelStride;

	/**
	 * The array references are stored as given without copying, so later writes by the caller to
	 * sourceBytes or kernelBytes are seen by every later row.
	 */
	public ConvolveRowTask(ByteRaster dest, int destStart, ByteImage source, int sourceStart, byte[] sourceBytes, int sourceStride,
			int kernelWidth, int kernelHeight, int divisor, int rounding, int width, int height, byte[] kernelBytes, int kernelStart,
			int kernelStride) {
		this.dest = dest;
		this.destStart = destStart;
		this.source = source;
		this.sourceStart = sourceStart;
		this.sourceBytes = sourceBytes;
		this.sourceStride = sourceStride;
		this.kernelWidth = kernelWidth;
		this.kernelHeight = kernelHeight;
		this.divisor = divisor;
		this.rounding = rounding;
		this.width = width;
		this.height = height;
		this.kernelBytes = kernelBytes;
		this.kernelStart = kernelStart;
		this.kernelStride = kernelStride;
	}

	@Override
	public final void accept(int row) {
		ConvolutionDispatch.convolveRow(dest, destStart, source, sourceStart, sourceBytes, sourceStride, kernelWidth, kernelHeight, divisor,
				rounding, width, height, kernelBytes, kernelStart, kernelStride, row);
	}
}
