/*
 * Turns ShortKernelLauncher.convolveOnePixelY into an IntConsumer. It captures a ShortRaster
 * source, a ShortImage destination, their columns, a short kernel, nine int settings alpha to
 * iota, a short table, and offset and length. Each accept call forwards them all, followed by its
 * own int. It holds exactly the same fields as ShortColumnOffsetConsumer but calls a different
 * launcher method.
 */
package app.gpu.filter.parallel.dispatch;

import app.image.buffer.ShortImage;
import app.image.buffer.ShortRaster;

import java.util.function.IntConsumer;

public final class ShortColumnConsumer implements IntConsumer {
    private final ShortRaster src;
    private final ShortImage dst;
    private final int srcCol;
    private final int dstCol;
    private final short[] kernel;

    private final int alpha;
    private final int beta;
    private final int gamma;
    private final int delta;
    private final int epsilon;
    private final int zeta;
    private final int eta;
    private final int theta;
    private final int iota;
    private final short[] table;
    private final int offset;
    private final int length;

    /**
     * Images precede columns here, whereas ShortColumnOffsetConsumer pairs each image with its
     * column. kernel and table are kept by reference and nothing is checked.
     */
    public ShortColumnConsumer(
            ShortRaster src,
            ShortImage dst,
            int srcCol,
            int dstCol,
            short[] kernel,
            int alpha,
            int beta,
            int gamma,
            int delta,
            int epsilon,
            int zeta,
            int eta,
            int theta,
            int iota,
            short[] table,
            int offset,
            int length) {
        this.src = src;
        this.dst = dst;
        this.srcCol = srcCol;
        this.dstCol = dstCol;
        this.kernel = kernel;
        this.alpha = alpha;
        this.beta = beta;
        this.gamma = gamma;
        this.delta = delta;
        this.epsilon = epsilon;
        this.zeta = zeta;
        this.eta = eta;
        this.theta = theta;
        this.iota = iota;
        this.table = table;
        this.offset = offset;
        this.length = length;
    }

    @Override
    public void accept(int v) {
        // Eleven consecutive int parameters follow the kernel. Their order must match
        // convolveOnePixelY, since the compiler cannot tell them apart.
        ShortKernelLauncher.convolveOnePixelY(src, dst, srcCol, dstCol, kernel, alpha, beta, gamma, delta, epsilon, zeta, eta, theta, iota, table, offset, length, v);
    }
}
