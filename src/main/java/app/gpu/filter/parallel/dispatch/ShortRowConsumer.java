/*
 * Adapts ShortKernelLauncher.convolveOnePixel to IntConsumer. The constructor fixes a ShortRaster
 * source and row, a ShortImage destination and row, a short kernel, eleven int settings alpha to
 * lambda, a short table, and offset and length. accept forwards them all with its int argument as
 * the final parameter. It carries the most settings of the short consumers, matching
 * ByteColumnConsumer in count.
 */
package app.gpu.filter.parallel.dispatch;

import app.image.buffer.ShortImage;
import app.image.buffer.ShortRaster;

import java.util.function.IntConsumer;

public final class ShortRowConsumer implements IntConsumer {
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
    private final int theta;
    private final int iota;
    private final int kappa;
    private final int lambda;
    private final short[] table;
    private final int offset;
    private final int length;

    /**
     * Each image is followed by its row, unlike ShortColumnConsumer's image, image, column, column
     * order. kernel and table are stored by reference without copying or validation.
     */
    public ShortRowConsumer(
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
            int theta,
            int iota,
            int kappa,
            int lambda,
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
        this.theta = theta;
        this.iota = iota;
        this.kappa = kappa;
        this.lambda = lambda;
        this.table = table;
        this.offset = offset;
        this.length = length;
    }

    @Override
    public void accept(int v) {
        // The sequence of eleven settings, then table, offset, length and the incoming int, must
        // line up with convolveOnePixel. Same-typed ints swapped here would go unnoticed at
        // compile time.
        ShortKernelLauncher.convolveOnePixel(src, srcRow, dst, dstRow, kernel, alpha, beta, gamma, delta, epsilon, zeta, eta, theta, iota, kappa, lambda, table, offset, length, v);
    }
}
