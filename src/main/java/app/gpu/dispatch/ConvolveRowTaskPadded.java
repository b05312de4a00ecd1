/*
 * Captures the arguments of ConvolutionDispatch.convolveRowPadded, including padStart, padEnd and
 * padWidth as well as kernelOffset and kernelLimit, so that per-row work can be driven through the
 * IntConsumer interface. Each accept call forwards every stored value in constructor order,
 * followed by the row index it was given. The task itself does no arithmetic and holds no mutable
 * state.
 */
package app.gpu.dispatch;

import app.image.raster.ByteImage;
import app.image.raster.ByteRaster;

import java.util.function.IntConsumer;

public final class ConvolveRowTaskPadded implements IntConsumer {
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
	private final int padStart;
	private final int padEnd;
	private final int padWidth;
	private final int kernelStride;
	private final byte[] kernelBytes;
	private final int kernelOffset;
	private final int kernelLimit;

	/**
	 * Nothing is validated or copied here. sourceBytes and kernelBytes stay shared with the
	 * caller, and the pad and kernel values reach the dispatch routine exactly as they were
	 * passed.
	 */
	public ConvolveRowTaskPadded(ByteRaster dest, ByteImage source, int destStart, int sourceStart, byte[] sourceBytes, int sourceStride,
			int kernelWidth, int kernelHeight, int divisor, int rounding, int width, int height, int padStart, int padEnd, int padWidth,
			int kernelStride, byte[] kernelBytes, int kernelOffset, int kernelLimit) {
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
		this.padStart = padStart;
		this.padEnd = padEnd;
		this.padWidth = padWidth;
		this.kernelStride = kernelStride;
		this.kernelBytes = kernelBytes;
		this.kernelOffset = kernelOffset;
		this.kernelLimit = kernelLimit;
	}

	/**
	 * The row index is the only value that differs between calls; everything else comes from the
	 * final fields.
	 */
	@Override
	public final void accept(int row) {
		ConvolutionDispatch.convolveRowPadded(dest, source, destStart, sourceStart, sourceBytes, sourceStride, kernelWidth, kernelHeight,
				divisor, rounding, width, height, padStart, padEnd, padWidth, kernelStride, kernelBytes, kernelOffset, kernelLimit, row);
	}
}
