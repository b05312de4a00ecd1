/*
 * Packages the arguments for KernelLauncher.convolveSmallPixelF into an IntConsumer. A source
 * FloatImage and row, a destination FloatImage and row, a float kernel, nine float settings alpha
 * to iota and a float table are fixed at construction. accept hands them over with its int
 * argument last. It mirrors FloatRowConsumer without the kappa and lambda settings.
 */
package app.gpu.filter.parallel.dispatch;

import app.image.buffer.FloatImage;

import java.util.function.IntConsumer;

public final class FloatSmallConsumer implements IntConsumer {
    private final FloatImage src;
    private final int srcRow;
    private final FloatImage dst;
    private final int dstRow;
    private final float[] kernel;
    private final float alpha;
    private final float beta;
    private final float gamma;
    private final float delta;
    private final float epsilon;
    private final float zeta;
    private final float eta;
    private final float theta;
    private final float iota;
    private final float[] table;

    /**
     * kernel and table are stored by reference, without copying or checks. The launcher sees any
     * later change to them, and it is the first place an invalid value can fail.
     */
    public FloatSmallConsumer(
            FloatImage src,
            int srcRow,
            FloatImage dst,
            int dstRow,
            float[] kernel,
            float alpha,
            float beta,
            float gamma,
            float delta,
            float epsilon,
            float zeta,
            float eta,
            float theta,
            float iota,
            float[] table) {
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
        this.table = table;
    }

    @Override
    public void accept(int v) {
        // The nine float settings are passed in declaration order. Since they share one type, a
        // slip in this order still compiles.
        KernelLauncher.convolveSmallPixelF(src, srcRow, dst, dstRow, kernel, alpha, beta, gamma, delta, epsilon, zeta, eta, theta, iota, table, v);
    }
}
