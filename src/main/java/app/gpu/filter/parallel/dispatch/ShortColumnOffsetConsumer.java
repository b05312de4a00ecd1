/*
 * Routes each accept call to ShortKernelLauncher.convolveOnePixelYOffset with a setup fixed at
 * construction. That setup is a ShortRaster source and column, a ShortImage destination and
 * column, a short kernel, nine int settings alpha to iota, a short table, and offset and length.
 * The captured data is the same as in ShortColumnConsumer. The only differences are the parameter
 * order, image then column, and the launcher method invoked, so picking one class or the other
 * decides which method runs.
 */
package app.gpu.filter.parallel.dispatch;

import app.image.buffer.ShortImage;
import app.image.buffer.ShortRaster;

import java.util.function.IntConsumer;

public final class ShortColumnOffsetConsumer implements IntConsumer {
    private final ShortRaster src;
    private final int srcCol;
    private final ShortImage dst;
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
     * Arguments are stored as given. kernel and table are shared with the caller rather than
     * copied, so later writes to them affect later accept calls, and invalid values are left for
     * the launcher to hit.
     */
    public ShortColumnOffsetConsumer(
            ShortRaster src,
            int srcCol,
            ShortImage dst,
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
        this.table = table;
        this.offset = offset;
        this.length = length;
    }

    @Override
    public void accept(int v) {
        // Every field is passed in declaration order, then the incoming int. Reordering any of the
        // int arguments would compile but send values to the wrong parameters.
        ShortKernelLauncher.convolveOnePixelYOffset(
                src,
                srcCol,
                dst,
                dstCol,
                kernel,
                alpha,
                beta,
                gamma,
                delta,
                epsilon,
                zeta,
                eta,
                theta,
                iota,
                table,
                offset,
                length,
                v);
    }
}
