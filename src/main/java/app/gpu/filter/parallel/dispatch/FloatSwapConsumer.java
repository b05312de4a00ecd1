/*
 * Adapts KernelLauncher.convolveTwoRowsF to IntConsumer. It captures source and destination
 * FloatImage, their rows, a float kernel, seven float settings alpha to eta and a float table in
 * final fields. accept passes them on in that order, with its int argument appended.
 */
package app.gpu.filter.parallel.dispatch;

import app.image.buffer.FloatImage;

import java.util.function.IntConsumer;

public final class FloatSwapConsumer implements IntConsumer {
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
    private final float[] table;

    /**
     * Images come before rows, as in FloatPairConsumer. kernel and table are referenced, not
     * copied, and nothing is validated.
     */
    public FloatSwapConsumer(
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
        this.table = table;
    }

    @Override
    public void accept(int v) {
        // Every captured value is forwarded unchanged; only the int argument varies.
        KernelLauncher.convolveTwoRowsF(src, dst, srcRow, dstRow, kernel, alpha, beta, gamma, delta, epsilon, zeta, eta, table, v);
    }
}
