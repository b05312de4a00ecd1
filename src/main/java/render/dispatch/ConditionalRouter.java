/*
 * Picks the convolution backend for one pass over a whole image. Each method first checks that
 * source and destination share a shape. It then reads ConcurrencySettings.useConcurrent once to
 * choose between a concurrent and a sequential pair of implementations. Within the chosen pair, a
 * specialised launcher is tried first, and the general Convolution or ConvolutionConcurrent
 * routine runs only when that launcher returns false. The route overloads make the horizontal
 * calls and the routeAlt overloads the vertical ones, for float, byte and short images. The
 * integer overloads forward divSum unchanged to whichever routine runs.
 */
package render.dispatch;

import render.alg.InputChecks;
import app.gpu.dispatch.Convolution;
import render.alg.filter.dispatch.impl.SequentialKernelLauncher;
import render.alg.filter.dispatch.impl.ConvolutionConcurrent;
import render.alg.filter.dispatch.impl.KernelLauncher;
import render.alg.filter.dispatch.impl.ShortKernelLauncher;
import render.alg.filter.dispatch.impl.SequentialConvolutionDispatch;
import app.gpu.dispatch.ConvolutionDispatch;
import render.alg.filter.dispatch.impl.SequentialShortKernelLauncher;
import render.support.ConcurrencySettings;
import render.struct.kernel.FloatKernel;
import render.struct.kernel.IntKernel;
import render.struct.image.FloatImage;
import render.struct.image.ByteImage;
import render.struct.image.ByteRaster;
import render.struct.image.ShortImage;
import render.struct.image.ShortRaster;

public class ConditionalRouter {

    /**
     * Holds no state; every method is static, so an instance is never needed.
     */
    public ConditionalRouter() {}

    public static void route(FloatKernel fk, FloatImage fi, FloatImage fd) {
        // Runs before the concurrency flag is read, so both branches start from the same shape
        // precondition.
        InputChecks.checkSameShape(fi, fd);

        // The specialised launcher returns false when it cannot handle the kernel
        if (ConcurrencySettings.useConcurrent) {
            if (!KernelLauncher.tryHorizontal(fk, fi, fd)) {
                ConvolutionConcurrent.convolveFloatHorizontal(fk, fi, fd);
            }
        } else {
            if (!SequentialKernelLauncher.tryHorizontal(fk, fi, fd)) {
                Convolution.convolveFloatHorizontal(fk, fi, fd);
            }
        }
    }

    public static void routeAlt(FloatKernel fk, FloatImage fi, FloatImage fd) {
        InputChecks.checkSameShape(fi, fd);

        // The flag is read once per call, so changing it while a pass is running does not switch
        // that pass between backends.
        if (ConcurrencySettings.useConcurrent) {
            if (!KernelLauncher.tryVertical(fk, fi, fd)) {
                ConvolutionConcurrent.convolveFloatVertical(fk, fi, fd);
            }
        } else {
            if (!SequentialKernelLauncher.tryVertical(fk, fi, fd)) {
                Convolution.convolveFloatVertical(fk, fi, fd);
            }
        }
    }

    /**
     * divSum is passed through untouched. RequestProcessor supplies the kernel's own computed sum
     * here, not a normalized value.
     */
    public static void route(IntKernel ik, ByteImage bi, ByteRaster bd, int divSum) {
        InputChecks.checkSameShape(bi, bd);

        if (ConcurrencySettings.useConcurrent) {
            // For bytes, the concurrent branch tries ConvolutionDispatch and the sequential branch
            // tries SequentialConvolutionDispatch. The float and short paths try launcher classes
            // instead.
            if (!ConvolutionDispatch.tryHorizontal(ik, bi, bd, divSum)) {
                ConvolutionConcurrent.convolveByteHorizontal(ik, bi, bd, divSum);
            }
        } else {
            if (!SequentialConvolutionDispatch.tryHorizontal(ik, bi, bd, divSum)) {
                Convolution.convolveByteHorizontal(ik, bi, bd, divSum);
            }
        }
    }

    public static void routeAlt(IntKernel ik, ByteImage bi, ByteRaster bd, int divSum) {
        InputChecks.checkSameShape(bi, bd);

        if (ConcurrencySettings.useConcurrent) {
            if (!ConvolutionDispatch.tryVertical(ik, bi, bd, divSum)) {
                ConvolutionConcurrent.convolveByteVertical(ik, bi, bd, divSum);
            }
        } else {
            if (!SequentialConvolutionDispatch.tryVertical(ik, bi, bd, divSum)) {
                Convolution.convolveByteVertical(ik, bi, bd, divSum);
            }
        }
    }

    /**
     * Same two-level choice as the byte overload, but with the short launchers. The destination is
     * a ShortRaster rather than a ShortImage.
     */
    public static void route(IntKernel ik, ShortImage si, ShortRaster sd, int divSum) {
        InputChecks.checkSameShape(si, sd);

        if (ConcurrencySettings.useConcurrent) {
            if (!ShortKernelLauncher.tryHorizontal(ik, si, sd, divSum)) {
                ConvolutionConcurrent.convolveShortHorizontal(ik, si, sd, divSum);
            }
        } else {
            if (!SequentialShortKernelLauncher.tryHorizontal(ik, si, sd, divSum)) {
                Convolution.convolveShortHorizontal(ik, si, sd, divSum);
            }
        }
    }

    public static void routeAlt(IntKernel ik, ShortImage si, ShortRaster sd, int divSum) {
        // As in every method here, a shape mismatch is checked before either the launcher or the
        // fallback sees the images.
        InputChecks.checkSameShape(si, sd);
        if (ConcurrencySettings.useConcurrent) {
            if (!ShortKernelLauncher.tryVertical(ik, si, sd, divSum)) {
                ConvolutionConcurrent.convolveShortVertical(ik, si, sd, divSum);
            }
        } else {
            if (!SequentialShortKernelLauncher.tryVertical(ik, si, sd, divSum)) {
                Convolution.convolveShortVertical(ik, si, sd, divSum);
            }
        }
    }
}
