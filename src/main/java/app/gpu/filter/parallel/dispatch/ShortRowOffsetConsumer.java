/*
 * Forwards accept calls to ShortKernelLauncher.convolveOnePixelX. It holds a ShortRaster source
 * and row, a ShortImage destination and row, a short kernel, seven int settings alpha to eta, a
 * short table, and offset and length, all final and set once. The incoming int is appended as the
 * last argument.
 */
package app.gpu.filter.parallel.dispatch;

import app.image.buffer.ShortImage;
import app.image.buffer.ShortRaster;

import java.util.function.IntConsumer;

public final class ShortRowOffsetConsumer implements IntConsumer {
    private final ShortRaster src;
    private final int srcRow;
    private final ShortImage dst;
    private final int dstRow;
    private final short[] kernel;
    private final int alpha;
    private final int beta;
    private final int gamma;
    private final int delta;
    private final int epsilon;
    private final int zeta;
    private final int eta;
    private final short[] table;
    private final int offset;
    private final int length;

    /**
     * Nothing is checked or copied. A later change to kernel or table by the caller is seen by
     * later accept calls.
     */
    public ShortRowOffsetConsumer(
            ShortRaster src,
            int srcRow,
            ShortImage dst,
            int dstRow,
            short[] kernel,
            int alpha,
            int beta,
            int gamma,
            int delta,
            int epsilon,
            int zeta,
            int eta,
            short[] table,
            int offset,
            int length) {
        this.src = src;
        this.srcRow = srcRow;
        this.dst = dst;
        this.dstRow = dstRow;
        this.kernel = kernel;
        this.alpha = alpha;
        this.beta = beta;
        this.gamma = gamma;
        this.delta = delta;
        this.epsilon = epsilon;
        this.zeta = zeta;
        this.eta = eta;
        this.table = table;
        this.offset = offset;
        this.length = length;
    }

    @Override
    public void accept(int v) {
        // The fixed values go over unchanged on every call; only the last argument varies.
        ShortKernelLauncher.convolveOnePixelX(src, srcRow, dst, dstRow, kernel, alpha, beta, gamma, delta, epsilon, zeta, eta, table, offset, length, v);
    }
}
