/*
 * Binds the fixed arguments of KernelLauncher.convolveTwoPixelF into an IntConsumer. Source and
 * destination FloatImage, their rows, a float kernel, eleven float settings alpha to lambda and a
 * float table are captured once. Each accept call supplies the remaining int as the last argument.
 * Unlike the byte and short consumers, it carries no offset or length.
 */
package app.gpu.filter.parallel.dispatch;

import app.image.buffer.FloatImage;

import java.util.function.IntConsumer;

public final class FloatPairConsumer implements IntConsumer {
    private final FloatImage src;
    private final FloatImage dst;
    private final int srcRow;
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
     * kernel and table are kept by reference rather than copied, and nothing is checked. A null or
     * mismatched size first shows up inside convolveTwoPixelF.
     */
    public FloatPairConsumer(
            FloatImage src,
            FloatImage dst,
            int srcRow,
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
        this.dst = dst;
        this.srcRow = srcRow;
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
        // The order follows the launcher's signature: images first, then rows. The eleven float
        // settings share one type, so reordering them would still compile.
        KernelLauncher.convolveTwoPixelF(src, dst, srcRow, dstRow, kernel, alpha, beta, gamma, delta, epsilon, zeta, eta, theta, iota, kappa, lambda, table, v);
    }
}
