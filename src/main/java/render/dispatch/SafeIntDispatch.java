/*
 * Holds two optional, process-wide override hooks, one for primary and one for secondary passes.
 * The class registers itself with OverrideRegistry when it is initialized.
 */
package render.dispatch;

import render.override.OverrideBase;
import render.override.OverrideRegistry;
import render.struct.image.ImageBase;

public class SafeIntDispatch extends OverrideBase {

    public interface PrimaryCallback { void invoke(ImageBase src, ImageBase dst, int sz); }
    public interface SecondaryCallback { void invoke(ImageBase src, ImageBase dst, int sz); }

    /**
     * Public, static and mutable: assigning a callback redirects every later dispatch of that
     * kind, and null restores the built-in path.
     */
    public static PrimaryCallback primary   = null;
    public static SecondaryCallback secondary = null;

    static {
        OverrideRegistry.register(SafeIntDispatch.class);
    }

    // Runs the registered override; false means the caller must use its own implementation.
    public static boolean dispatchPrimary(ImageBase src, ImageBase dst, int sz) {
        // Read once into a local, so the null check and the call use the same callback even if the
        // field is reassigned meanwhile.
        PrimaryCallback callback = SafeIntDispatch.primary;
        if (callback != null) {
            try {
                callback.invoke(src, dst, sz);
                // A RuntimeException from the callback is swallowed and yields false, so the
                // caller then runs its own implementation on the same dst. Errors still propagate.
                return true;
            } catch (RuntimeException ignored) {}
        }
        return false;
    }

    /**
     * Mirrors dispatchPrimary for vertical passes.
     */
    public static boolean dispatchSecondary(ImageBase src, ImageBase dst, int sz) {
        SecondaryCallback callback = SafeIntDispatch.secondary;
        if (callback != null) {
            try {
                callback.invoke(src, dst, sz);
                return true;
            } catch (RuntimeException ignored) {}
        }
        return false;
    }
}
