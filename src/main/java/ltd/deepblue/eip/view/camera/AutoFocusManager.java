/*
 * Calls the focus callback on the main thread every two seconds while running. start posts the
 * first tick one interval ahead, and each tick calls the callback and posts itself again, forming
 * a single chain. pause clears the flag and removes the pending tick, and resume is simply start.
 */
package ltd.deepblue.eip.view.camera;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/** Asks for a new focus every two seconds between start (or resume) and pause. */
public class AutoFocusManager {
    private static final long INTERVAL_MS = 2000;

    public interface AutoFocusCallback {
        void onAutoFocus();
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private AutoFocusCallback callback;
    private boolean running;
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            // A tick already taken off the queue when pause ran sees the cleared flag here and
            // ends the chain instead of posting again.
            if (!running) return;
            if (callback != null) callback.onAutoFocus();
            handler.postDelayed(this, INTERVAL_MS);
        }
    };

    public static AutoFocusManager create(Context context) {
        return new AutoFocusManager();
    }

    public void setAutoFocusCallback(AutoFocusCallback callback) {
        this.callback = callback;
    }

    public void start() {
        // Without this guard a second start would post a second chain, and the callback would then
        // fire twice every interval.
        if (running) return;
        running = true;
        handler.postDelayed(tick, INTERVAL_MS);
    }

    public void pause() {
        running = false;
        handler.removeCallbacks(tick);
    }

    public void resume() {
        start();
    }
}
