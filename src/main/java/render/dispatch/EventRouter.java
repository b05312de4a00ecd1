/*
 * Entry points that build a kernel from a size and apply it in one direction. First, the whole job
 * is offered to the SafeIntDispatch override, which finishes the call on its own when it is set
 * and completes without a RuntimeException. Otherwise KernelFactory makes a float or integer
 * kernel, and its width is compared with the image extent in the pass direction: width for route,
 * height for routeWithListener and routeWithCallback. A kernel wider than that extent sends the
 * job to RequestProcessor. Otherwise the borders are convolved with the built kernel and the
 * interior by InteriorConvolve or its concurrent version.
 */
package render.dispatch;

import render.alg.InputChecks;
import render.alg.filter.dispatch.border.BorderOnlyConvolve;
import render.alg.filter.dispatch.impl.InteriorConvolve;
import render.alg.filter.dispatch.impl.InteriorConvolveConcurrent;
import render.factory.filter.kernel.KernelFactory;
import render.support.ConcurrencySettings;
import render.support.FloatStreamHandle;
import render.support.RemoteStreamHandle;
import render.struct.kernel.FloatKernel;
import render.struct.kernel.IntKernel;
import render.struct.image.FloatImage;
import render.struct.image.ByteImage;
import render.struct.image.ByteRaster;
import render.struct.image.ShortImage;
import render.struct.image.ShortRaster;

import javax.annotation.Nullable;

public class EventRouter {

    /**
     * Carries no state; all entry points are static.
     */
    public EventRouter() {}

    public static void route(final FloatImage src, final FloatImage dst, final int kernelSize) {
        // Every horizontal entry uses dispatchPrimary and every vertical one uses
        // dispatchSecondary. A true result means the override already handled src and dst, so
        // nothing below runs.
        if (!SafeIntDispatch.dispatchPrimary(src, dst, kernelSize)) {
            // The extra true argument appears only for float kernels; the integer paths call
            // createInt with the size alone.
            final FloatKernel kernel = KernelFactory.createFloat(kernelSize, true);
            // A kernel wider than the image leaves no interior to process separately
            if (kernel.width > src.width) {
                // Example: a kernel 7 wide on an image 5 wide goes to RequestProcessor, which,
                // since 7 >= 5, convolves it with FullBorderConvolve. Equal widths such as 5 and 5
                // stay here and take the border-plus-interior path.
                RequestProcessor.process(kernel, src, dst);
            } else {
                // The shape is checked only on this branch, because RequestProcessor performs its
                // own check on the other one.
                InputChecks.checkSameShape(src, dst);
                BorderOnlyConvolve.horizontal(kernel, src, dst);
                // Only kernelSize reaches the interior routine; the kernel object built above is
                // used here for the borders alone.
                if (ConcurrencySettings.useConcurrent) InteriorConvolveConcurrent.horizontal(src, dst, kernelSize);
                else InteriorConvolve.horizontal(src, dst, kernelSize);
            }
        }
    }

    /**
     * listener may be null and is forwarded as is to the interior routine. Neither the border
     * routine nor RequestProcessor receives it.
     */
    public static void routeWithListener(final FloatImage src, final FloatImage dst, final int kernelSize, final @Nullable FloatStreamHandle listener) {
        if (!SafeIntDispatch.dispatchSecondary(src, dst, kernelSize)) {
            final FloatKernel kernel = KernelFactory.createFloat(kernelSize, true);
            // Height is the extent compared in this vertical counterpart; the strictly-greater
            // rule is otherwise the same as in route.
            if (kernel.width > src.height) {
                RequestProcessor.processAlt(kernel, src, dst);
            } else {
                InputChecks.checkSameShape(src, dst);
                BorderOnlyConvolve.vertical(kernel, src, dst);
                if (ConcurrencySettings.useConcurrent) InteriorConvolveConcurrent.vertical(src, dst, kernelSize, listener);
                else InteriorConvolve.vertical(src, dst, kernelSize, listener);
            }
        }
    }

    /**
     * Byte version of the float route, except that the kernel comes from createInt.
     */
    public static void route(final ByteImage src, final ByteImage dst, final int kernelSize) {
        if (!SafeIntDispatch.dispatchPrimary(src, dst, kernelSize)) {
            final IntKernel kernel = KernelFactory.createInt(kernelSize);
            if (kernel.width > src.width) {
                RequestProcessor.process(kernel, src, dst);
            } else {
                InputChecks.checkSameShape(src, dst);
                BorderOnlyConvolve.horizontal(kernel, src, dst);
                if (ConcurrencySettings.useConcurrent) InteriorConvolveConcurrent.horizontal(src, dst, kernelSize);
                else InteriorConvolve.horizontal(src, dst, kernelSize);
            }
        }
    }

    /**
     * handle may be null and reaches only the interior routine. The destination here is a
     * ByteRaster, while the horizontal byte route takes a ByteImage.
     */
    public static void routeWithCallback(final ByteImage src, final ByteRaster dst, final int kernelSize, final @Nullable RemoteStreamHandle handle) {
        if (!SafeIntDispatch.dispatchSecondary(src, dst, kernelSize)) {
            final IntKernel kernel = KernelFactory.createInt(kernelSize);
            if (kernel.width > src.height) {
                RequestProcessor.processAlt(kernel, src, dst);
            } else {
                InputChecks.checkSameShape(src, dst);
                BorderOnlyConvolve.vertical(kernel, src, dst);
                if (ConcurrencySettings.useConcurrent) InteriorConvolveConcurrent.vertical(src, dst, kernelSize, handle);
                else InteriorConvolve.vertical(src, dst, kernelSize, handle);
            }
        }
    }

    /**
     * Short version of the horizontal route, writing into a ShortRaster.
     */
    public static void route(final ShortImage src, final ShortRaster dst, final int kernelSize) {
        if (!SafeIntDispatch.dispatchPrimary(src, dst, kernelSize)) {
            final IntKernel kernel = KernelFactory.createInt(kernelSize);
            if (kernel.width > src.width) {
                RequestProcessor.process(kernel, src, dst);
            } else {
                InputChecks.checkSameShape(src, dst);
                BorderOnlyConvolve.horizontal(kernel, src, dst);
                if (ConcurrencySettings.useConcurrent) InteriorConvolveConcurrent.horizontal(src, dst, kernelSize);
                else InteriorConvolve.horizontal(src, dst, kernelSize);
            }
        }
    }

    /**
     * Short version of the vertical route; handle is forwarded to the interior pass only.
     */
    public static void routeWithCallback(final ShortImage src, final ShortRaster dst, final int kernelSize, final @Nullable RemoteStreamHandle handle) {
        if (!SafeIntDispatch.dispatchSecondary(src, dst, kernelSize)) {
            final IntKernel kernel = KernelFactory.createInt(kernelSize);
            if (kernel.width > src.height) {
                RequestProcessor.processAlt(kernel, src, dst);
            } else {
                InputChecks.checkSameShape(src, dst);
                BorderOnlyConvolve.vertical(kernel, src, dst);
                if (ConcurrencySettings.useConcurrent) InteriorConvolveConcurrent.vertical(src, dst, kernelSize, handle);
                else InteriorConvolve.vertical(src, dst, kernelSize, handle);
            }
        }
    }
}
