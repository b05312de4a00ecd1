package ltd.deepblue.eip.util;

import android.os.Looper;

public class ThreadUtils {

    /**
     * Throws an {@link IllegalArgumentException} unless the current thread is a background thread.
     */
    public static void assertBackgroundThread() {
        if (!isBackgroundThread()) {
            // Throws IllegalArgumentException rather than IllegalStateException, so callers must
            // catch that type.
            throw new IllegalArgumentException("You must call this method on a background thread");
        }
    }

    public static boolean isBackgroundThread() {
        return !isMainThread();
    }

    /**
     * Threads without a Looper get null, which never equals the main Looper, so they count as
     * background.
     */
    public static boolean isMainThread() {
        // If Looper.myLooper() is null, that means we're not on any Looper thread, which means we're not on the main
        // (UI) thread.
        return Looper.myLooper() == Looper.getMainLooper();
    }

}
