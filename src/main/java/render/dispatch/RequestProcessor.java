/*
 * Applies an already-built kernel in one direction. After the shape check, the SafeObjectDispatch
 * override is offered the job first, and the method returns at once if that override completes.
 * When the kernel is at least as wide as the image in the pass direction, FullBorderConvolve
 * handles the whole image. Otherwise ConditionalRouter processes the image and BorderOnlyConvolve
 * then processes the edges with the same kernel, in that order.
 */
package render.dispatch;

import render.alg.InputChecks;
import render.alg.filter.dispatch.border.BorderOnlyConvolve;
import render.alg.filter.dispatch.border.FullBorderConvolve;
import render.alg.filter.kernel.KernelNormalizer;
import render.struct.kernel.FloatKernel;
import render.struct.kernel.IntKernel;
import render.struct.image.FloatImage;
import render.struct.image.ByteImage;
import render.struct.image.ByteRaster;
import render.struct.image.ShortImage;
import render.struct.image.ShortRaster;

public class RequestProcessor {

    public RequestProcessor() {}

    public static void process(FloatKernel fk, FloatImage fi, FloatImage fd) {
        InputChecks.checkSameShape(fi, fd);

        // The override receives the original kernel, before any normalization below.
        if (SafeObjectDispatch.dispatchPrimary(fk, fi, fd)) return;

        // Example: a kernel 9 wide on an image 9 wide satisfies >= and goes to FullBorderConvolve;
        // the same kernel on an image 10 wide takes the split path.
        if (fk.width >= fi.width) {
            FullBorderConvolve.horizontal(fk, fi, fd);
        } else {
            // Work on a normalized copy when the kernel does not sum to one
            if (Math.abs(fk.computeSum() - 1f) > 0.0001f) {
                // Reassigning fk means the normalized weights feed both the router and the border
                // pass below. The caller's argument object is never handed to the normalizer.
                fk = fk.copy();
                KernelNormalizer.normalize(fk);
            }
            ConditionalRouter.route(fk, fi, fd);
            BorderOnlyConvolve.horizontal(fk, fi, fd);
        }
    }

    public static void processAlt(FloatKernel fk, FloatImage fi, FloatImage fd) {
        InputChecks.checkSameShape(fi, fd);

        if (SafeObjectDispatch.dispatchSecondary(fk, fi, fd)) return;

        // Height is the extent compared here, as this is the vertical counterpart.
        if (fk.width >= fi.height) {
            FullBorderConvolve.vertical(fk, fi, fd);
        } else {
            if (Math.abs(fk.computeSum() - 1f) > 0.0001f) {
                fk = fk.copy();
                KernelNormalizer.normalize(fk);
            }
            ConditionalRouter.routeAlt(fk, fi, fd);
            BorderOnlyConvolve.vertical(fk, fi, fd);
        }
    }

    public static void process(IntKernel ik, ByteImage bi, ByteRaster bd) {
        InputChecks.checkSameShape(bi, bd);

        if (SafeObjectDispatch.dispatchPrimary(ik, bi, bd)) return;

        if (ik.width >= bi.width) {
            FullBorderConvolve.horizontal(ik, bi, bd);
        } else {
            // Integer kernels are never normalized; their sum is handed on as divSum instead.
            ConditionalRouter.route(ik, bi, bd, ik.computeSum());
            BorderOnlyConvolve.horizontal(ik, bi, bd);
        }
    }

    public static void processAlt(IntKernel ik, ByteImage bi, ByteRaster bd) {
        InputChecks.checkSameShape(bi, bd);

        if (SafeObjectDispatch.dispatchSecondary(ik, bi, bd)) return;

        // Vertical byte counterpart, again comparing against height.
        if (ik.width >= bi.height) {
            FullBorderConvolve.vertical(ik, bi, bd);
        } else {
            ConditionalRouter.routeAlt(ik, bi, bd, ik.computeSum());
            BorderOnlyConvolve.vertical(ik, bi, bd);
        }
    }

    public static void process(IntKernel ik, ShortImage si, ShortRaster sd) {
        InputChecks.checkSameShape(si, sd);

        if (SafeObjectDispatch.dispatchPrimary(ik, si, sd)) return;

        // The short paths follow the byte ones, writing into a ShortRaster.
        if (ik.width >= si.width) {
            FullBorderConvolve.horizontal(ik, si, sd);
        } else {
            ConditionalRouter.route(ik, si, sd, ik.computeSum());
            BorderOnlyConvolve.horizontal(ik, si, sd);
        }
    }

    public static void processAlt(IntKernel ik, ShortImage si, ShortRaster sd) {
        InputChecks.checkSameShape(si, sd);

        if (SafeObjectDispatch.dispatchSecondary(ik, si, sd)) return;

        if (ik.width >= si.height) {
            FullBorderConvolve.vertical(ik, si, sd);
        } else {
            ConditionalRouter.routeAlt(ik, si, sd, ik.computeSum());
            BorderOnlyConvolve.vertical(ik, si, sd);
        }
    }
}
