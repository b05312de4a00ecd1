/*
 * Keeps two static override hooks whose callbacks also receive the kernel. Each hook is read once
 * per call and guarded, so a RuntimeException turns into false and the caller falls back to its
 * own path.
 */
package render.dispatch;

import render.override.OverrideBase;
import render.override.OverrideRegistry;
import render.struct.image.ImageBase;
import render.struct.kernel.KernelBase;

public class SafeObjectDispatch extends OverrideBase {

    /**
     * The two interfaces share a signature but are distinct types, so a callback typed as one
     * cannot be stored in the other field without conversion.
     */
    public interface PrimaryPairCallback { void invoke(KernelBase kernel, ImageBase src, ImageBase dst); }
    public interface SecondaryPairCallback { void invoke(KernelBase kernel, ImageBase src, ImageBase dst); }

    public static PrimaryPairCallback   primary   = null;
    public static SecondaryPairCallback secondary = null;

    static {
        // Registration happens on class initialization, which the first access to a dispatch
        // method or hook field triggers.
        OverrideRegistry.register(SafeObjectDispatch.class);
    }

    // Runs the registered override; false means the caller must use its own implementation.
    public static boolean dispatchPrimary(KernelBase kernel, ImageBase src, ImageBase dst) {
        // The local copy keeps the check and the call on one callback.
        PrimaryPairCallback callback = SafeObjectDispatch.primary;
        if (callback != null) {
            // Returns true only when invoke returns normally; RequestProcessor then returns
            // without touching dst itself.
            try { callback.invoke(kernel, src, dst); return true; }
            catch (RuntimeException ignored) {}
        }
        return false;
    }

    /**
     * RequestProcessor's processAlt overloads use this one.
     */
    public static boolean dispatchSecondary(KernelBase kernel, ImageBase src, ImageBase dst) {
        SecondaryPairCallback callback = SafeObjectDispatch.secondary;
        if (callback != null) {
            try { callback.invoke(kernel, src, dst); return true; }
            catch (RuntimeException ignored) {}
        }
        return false;
    }
}
