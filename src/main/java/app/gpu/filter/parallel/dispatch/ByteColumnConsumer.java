/*
 * Wraps one call to ByteKernelLauncher.convolveOnePixelY as an IntConsumer. The constructor
 * captures a ByteRaster source with srcCol, a ByteImage destination with dstCol, a byte kernel,
 * eleven int settings from alpha to lambda, a byte table, and offset and length. Each accept call
 * forwards all of them, with its own int argument appended last. Every field is final and set
 * once, so accept can run any number of times against the same setup.
 */
package app.gpu.filter.parallel.dispatch;

import app.image.buffer.ByteImage;
import app.image.buffer.ByteRaster;

import java.util.function.IntConsumer;

public final class ByteColumnConsumer implements IntConsumer {
    private final ByteRaster src;
    private final int srcCol;
    private final ByteImage dst;
    private final int dstCol;
    private final byte[] kernel;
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
    private final byte[] table;
    private final int offset;
    private final int length;

    /**
     * Nothing is checked or copied here. kernel and table are kept by reference, so later writes
     * by the caller show up in later accept calls, and a null or bad value first fails inside the
     * launcher.
     */
    public ByteColumnConsumer(
            ByteRaster src,
            int srcCol,
            ByteImage dst,
            int dstCol,
            byte[] kernel,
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
            byte[] table,
            int offset,
            int length) {
        this.src = src;
        this.srcCol = srcCol;
        this.dst = dst;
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
        this.kappa = kappa;
        this.lambda = lambda;
        this.table = table;
        this.offset = offset;
        this.length = length;
    }

    @Override
    public void accept(int v) {
        // The argument order must match convolveOnePixelY exactly. With this many int parameters
        // of one type, swapping two of them still compiles.
        ByteKernelLauncher.convolveOnePixelY(src, srcCol, dst, dstCol, kernel, alpha, beta, gamma, delta, epsilon, zeta, eta, theta, iota, kappa, lambda, table, offset, length, v);
    }
}
