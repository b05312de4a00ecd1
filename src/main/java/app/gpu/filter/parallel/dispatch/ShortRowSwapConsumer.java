/*
 * Packages the arguments of ShortKernelLauncher.convolveTwoRows as an IntConsumer. A ShortRaster
 * source and row, a ShortImage destination and row, a short kernel, five int settings alpha to
 * epsilon, a short table, and offset and length are captured in final fields. Each accept call
 * passes them with its int argument appended.
 */
package app.gpu.filter.parallel.dispatch;

import app.image.buffer.ShortImage;
import app.image.buffer.ShortRaster;

import java.util.function.IntConsumer;

public final class ShortRowSwapConsumer implements IntConsumer {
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
    private final short[] table;
    private final int offset;
    private final int length;

    /**
     * Each image is paired with its row, unlike ShortSwapConsumer, which takes both images first.
     * The arrays are kept by reference.
     */
    public ShortRowSwapConsumer(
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
        this.table = table;
        this.offset = offset;
        this.length = length;
    }

    @Override
    public void accept(int v) {
        // With five settings plus offset and length all typed int, a misordered argument here
        // still compiles.
        ShortKernelLauncher.convolveTwoRows(src, srcRow, dst, dstRow, kernel, alpha, beta, gamma, delta, epsilon, table, offset, length, v);
    }
}
