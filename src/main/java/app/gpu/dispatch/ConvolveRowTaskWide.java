/*
 * Bundles the arguments for ConvolutionDispatch.convolveRowWide and replays them for each row
 * index passed to accept. Its fields match ConvolveRowTaskOffset's, but its constructor takes
 * destStart right after dest, and its calls go to convolveRowWide rather than convolveRowOffset,
 * so the two classes cannot be swapped for each other.
 */
package app.gpu.dispatch;

import app.image.raster.ByteImage;
import app.image.raster.ByteRaster;

import java.util.function.IntConsumer;

public final class ConvolveRowTaskWide implements IntConsumer {
	private final ByteRaster dest;
	private final int destStart;
	private final ByteImage source;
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
	 * Arguments are stored by reference and unchanged. Many of them are ints in adjacent
	 * positions, so swapping two at a call site still compiles, and callers must follow this exact
	 * order.
	 */
	public ConvolveRowTaskWide(ByteRaster dest, int destStart, ByteImage source, int sourceStart, byte[] sourceBytes, int sourceStride,
			int kernelWidth, int kernelHeight, int divisor, int rounding, int width, int height, int kernelStart, int kernelEnd,
			byte[] kernelBytes, int kernelStride, int kernelOffset) {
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
		this.kernelStart = kernelStart;
		this.kernelEnd = kernelEnd;
		this.kernelBytes = kernelBytes;
		this.kernelStride = kernelStride;
		this.kernelOffset = kernelOffset;
	}

	/**
	 * Each call forwards the stored fields in constructor order with the given row appended.
	 */
	@Override
	public final void accept(int row) {
		ConvolutionDispatch.convolveRowWide(dest, destStart, source, sourceStart, sourceBytes, sourceStride, kernelWidth, kernelHeight, divisor,
				rounding, width, height, kernelStart, kernelEnd, kernelBytes, kernelStride, kernelOffset, row);
	}
}
