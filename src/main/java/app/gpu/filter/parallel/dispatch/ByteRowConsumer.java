/*
 * Adapts ByteKernelLauncher.convolveOnePixel to IntConsumer. The constructor fixes a ByteRaster
 * source and row, a ByteImage destination and row, a byte kernel, five int settings alpha to
 * epsilon, a byte table, and offset and length. accept passes them all along, with its int
 * argument as the final parameter.
 */
package app.gpu.filter.parallel.dispatch;

import app.image.buffer.ByteImage;
import app.image.buffer.ByteRaster;

import java.util.function.IntConsumer;

public final class ByteRowConsumer implements IntConsumer {
    private final ByteRaster src;
    private final ByteImage dst;
    private final int srcRow;
    private final int dstRow;
    private final byte[] kernel;

    private final int alpha;
    private final int beta;
    private final int gamma;
    private final int delta;
    private final int epsilon;
    private final byte[] table;
    private final int offset;
    private final int length;

    /**
     * Both images come before both rows here, unlike ByteColumnConsumer, which pairs each image
     * with its column. Rows and settings are all ints, so misplacing one is not caught by the
     * compiler.
     */
    public ByteRowConsumer(
            ByteRaster src,
            ByteImage dst,
            int srcRow,
            int dstRow,
            byte[] kernel,
            int alpha,
            int beta,
            int gamma,
            int delta,
            int epsilon,
            byte[] table,
            int offset,
            int length) {
        this.src = src;
        this.dst = dst;
        this.srcRow = srcRow;
        this.dstRow = dstRow;
        this.kernel = kernel;
        this.alpha = alpha;
        this.beta = beta;
        this.gamma = gamma;
        this.delta = delta;
        this.epsilon = epsilon;
        this.table = table;
        this.offset = offset;
        this.length = length;
    }

    @Override
    public void accept(int v) {
        // Only the int argument changes between calls; every other value is the one captured at
        // construction.
        ByteKernelLauncher.convolveOnePixel(src, dst, srcRow, dstRow, kernel, alpha, beta, gamma, delta, epsilon, table, offset, length, v);
    }
}
