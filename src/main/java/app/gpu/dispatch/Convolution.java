package app.gpu.dispatch;

import app.image.kernel.FloatKernel;
import app.image.kernel.IntKernel;
import app.image.raster.ByteImage;
import app.image.raster.ByteRaster;
import app.image.raster.FloatImage;
import app.image.raster.ShortImage;
import app.image.raster.ShortRaster;

public class Convolution {
	/**
	 * Convolves each row of the source with the kernel. Border pixels are
	 * skipped; results start at the kernel's center column in the destination.
	 */
	public static void convolveFloatHorizontal(FloatKernel kernel, FloatImage src, FloatImage dest) {
		float data[] = src.data;
		float destData[] = dest.data;
		float[] kernelData = kernel.coefficients;
		int size = kernel.size();
		int wk = kernel.center();
		int w = src.width();

		for (int y = 0; y < src.height; y++) {
			int destOffset = dest.offset + dest.stride * y + wk;
			int offset = src.offset + src.stride * y;
			// Each row yields w - size + 1 outputs, starting at column center(). For example,
			// w=10, size=5, center 2 fills columns 2..7 and leaves 0, 1, 8 and 9 as they were. If
			// size > w, the row writes nothing. dest needs at least src.height rows.
			int lastOffset = offset + w - size + 1;

			while (offset < lastOffset) {
				int offset2 = offset;
				float sum = 0;

				for (int col = 0; col < size; col++) {
					sum += data[offset2++] * kernelData[col];
				}

				destData[destOffset++] = sum;

				offset++;
			}
		}
	}

	/**
	 * Convolves each column of the source with the kernel. Border rows are
	 * skipped; results start at the kernel's center row in the destination.
	 */
	public static void convolveFloatVertical(FloatKernel kernel, FloatImage src, FloatImage dest) {
		float data[] = src.data;
		float destData[] = dest.data;
		float[] kernelData = kernel.coefficients;
		int size = kernel.size();
		int wk = kernel.center();
		int w = dest.width();
		// Width comes from dest, and for output row y, source rows y - wk through y - wk + size -
		// 1 are read. So src needs at least dest.height() rows and dest.width() columns. For
		// example, height 10, size 5, center 2 gives lastY 8: rows 2..7 are written and source
		// rows 0..9 are read.
		int lastY = dest.height() - (size - wk - 1);

		for (int y = wk; y < lastY; y++) {
			int destOffset = dest.offset + dest.stride * y;
			int offset = src.offset + (y - wk) * src.stride;
			int lastOffset = offset + w;

			while (offset < lastOffset) {
				float sum = 0;

				int offset2 = offset;
				for (int row = 0; row < size; row++) {
					sum += data[offset2] * kernelData[row];
					offset2 += src.stride;
				}

				destData[destOffset++] = sum;

				offset++;
			}
		}
	}

	/**
	 * Convolves each row of the unsigned byte source with the kernel and
	 * divides each sum by the divisor, rounded to nearest.
	 */
	public static void convolveByteHorizontal(IntKernel kernel, ByteImage src, ByteRaster dest, int divisor) {
		byte data[] = src.data;
		byte destData[] = dest.data;
		int[] kernelData = kernel.coefficients;
		int size = kernel.size();
		int wk = kernel.center();
		int w = src.width();
		// Adding half the divisor before the truncating division rounds half up for non-negative
		// sums. For example, divisor 16 and sum 200 give 208/16 = 13. A divisor of 0 throws
		// ArithmeticException.
		int rounding = divisor / 2;

		for (int y = 0; y < src.height; y++) {
			int destOffset = dest.offset + dest.stride * y + wk;
			int offset = src.offset + src.stride * y;
			int lastOffset = offset + w - size + 1;

			while (offset < lastOffset) {
				int offset2 = offset;
				int sum = 0;

				for (int col = 0; col < size; col++) {
					// The 0xff mask reads pixels as 0..255 rather than as signed bytes.
					sum += (data[offset2++] & 0xff) * kernelData[col];
				}

				// The byte cast keeps only the low 8 bits with no clamping, so the kernel and
				// divisor must keep results within 0..255. A result of 256 would be stored as 0.
				destData[destOffset++] = (byte) ((sum + rounding) / divisor);

				offset++;
			}
		}
	}

	/**
	 * Convolves each column of the unsigned byte source with the kernel and
	 * divides each sum by the divisor, rounded to nearest.
	 */
	public static void convolveByteVertical(IntKernel kernel, ByteImage src, ByteRaster dest, int divisor) {
		byte data[] = src.data;
		byte destData[] = dest.data;
		int[] kernelData = kernel.coefficients;
		int size = kernel.size();
		int wk = kernel.center();
		int w = dest.width();
		int rounding = divisor / 2;
		int lastY = dest.height() - (size - wk - 1);

		for (int y = wk; y < lastY; y++) {
			int destOffset = dest.offset + dest.stride * y;
			int offset = src.offset + (y - wk) * src.stride;
			int lastOffset = offset + w;

			while (offset < lastOffset) {
				int offset2 = offset;
				int sum = 0;

				for (int row = 0; row < size; row++) {
					sum += (data[offset2] & 0xff) * kernelData[row];
					offset2 += src.stride;
				}

				destData[destOffset++] = (byte) ((sum + rounding) / divisor);

				offset++;
			}
		}
	}

	/**
	 * Convolves each row of the unsigned short source with the kernel and
	 * divides each sum by the divisor, rounded to nearest.
	 */
	public static void convolveShortHorizontal(IntKernel kernel, ShortImage src, ShortRaster dest, int divisor) {
		short data[] = src.data;
		short destData[] = dest.data;
		int[] kernelData = kernel.coefficients;
		int size = kernel.size();
		int wk = kernel.center();
		int w = src.width();
		int rounding = divisor / 2;

		for (int y = 0; y < src.height; y++) {
			int destOffset = dest.offset + dest.stride * y + wk;
			int offset = src.offset + src.stride * y;
			int lastOffset = offset + w - size + 1;

			while (offset < lastOffset) {
				int offset2 = offset;
				int sum = 0;

				for (int col = 0; col < size; col++) {
					// Samples are read as 0..65535. With large coefficients, the int sum can
					// overflow before the division.
					sum += (data[offset2++] & 0xffff) * kernelData[col];
				}

				// The short cast keeps only the low 16 bits, so results must stay within 0..65535.
				destData[destOffset++] = (short) ((sum + rounding) / divisor);

				offset++;
			}
		}
	}

	/**
	 * Convolves each column of the unsigned short source with the kernel and
	 * divides each sum by the divisor, rounded to nearest.
	 */
	public static void convolveShortVertical(IntKernel kernel, ShortImage src, ShortRaster dest, int divisor) {
		short data[] = src.data;
		short destData[] = dest.data;
		int[] kernelData = kernel.coefficients;
		int size = kernel.size();
		int wk = kernel.center();
		int w = dest.width();
		int rounding = divisor / 2;
		int lastY = dest.height() - (size - wk - 1);

		for (int y = wk; y < lastY; y++) {
			int destOffset = dest.offset + dest.stride * y;
			int offset = src.offset + (y - wk) * src.stride;
			int lastOffset = offset + w;

			while (offset < lastOffset) {
				int offset2 = offset;
				int sum = 0;

				for (int row = 0; row < size; row++) {
					sum += (data[offset2] & 0xffff) * kernelData[row];
					offset2 += src.stride;
				}

				destData[destOffset++] = (short) ((sum + rounding) / divisor);

				offset++;
			}
		}
	}

}
