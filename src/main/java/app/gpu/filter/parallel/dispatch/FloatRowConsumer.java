/*
 * Forwards each accept call to KernelLauncher.convolveOnePixelF with a fixed setup. That setup is
 * a source FloatImage and row, a destination FloatImage and row, a float kernel, eleven float
 * settings alpha to lambda, and a float table. All of it is held in final fields and passed on
 * with the incoming int last. It carries the same kinds of values as FloatPairConsumer but pairs
 * each image with its row and calls a different launcher method.
 */
package app.gpu.filter.parallel.dispatch;

import app.image.buffer.FloatImage;

import java.util.function.IntConsumer;

public final class FloatRowConsumer implements IntConsumer {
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
    private final float kappa;
    private final float lambda;
    private final float[] table;

    /**
     * The arrays are stored by reference, so any later change the caller makes to kernel or table
     * reaches later accept calls. No argument is validated here.
     */
    public FloatRowConsumer(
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
            float kappa,
            float lambda,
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
        this.kappa = kappa;
        this.lambda = lambda;
        this.table = table;
    }

    @Override
    public void accept(int v) {
        // The incoming int is the only value that differs from one call to the next.
        KernelLauncher.convolveOnePixelF(
                src, srcRow, dst, dstRow, kernel, alpha, beta, gamma, delta, epsilon, zeta, eta, theta, iota, kappa, lambda, table, v);
    }
}
