/*
 * Wraps ShortKernelLauncher.convolveTwoColumns as an IntConsumer. It captures a ShortRaster
 * source, a ShortImage destination, srcIndex and dstIndex, a short kernel, five int settings alpha
 * to epsilon, a short table, and offset and length. accept forwards all of them plus its own int.
 * It has the same field shape as ShortRowSwapConsumer but orders images before indices and calls a
 * different launcher method.
 */
package app.gpu.filter.parallel.dispatch;

import app.image.buffer.ShortImage;
import app.image.buffer.ShortRaster;

import java.util.function.IntConsumer;

public final class ShortSwapConsumer implements IntConsumer {
    private final ShortRaster src;
    private final ShortImage dst;
    private final int srcIndex;
    private final int dstIndex;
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
     * Values are stored exactly as passed. kernel and table remain shared with the caller, and
     * nothing is validated before the launcher runs.
     */
    public ShortSwapConsumer(
            ShortRaster src,
            ShortImage dst,
            int srcIndex,
            int dstIndex,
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
        this.dst = dst;
        this.srcIndex = srcIndex;
        this.dstIndex = dstIndex;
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
        // The argument list follows the field declaration order, ending with the incoming int.
        ShortKernelLauncher.convolveTwoColumns(src, dst, srcIndex, dstIndex, kernel, alpha, beta, gamma, delta, epsilon, table, offset, length, v);
    }
}
