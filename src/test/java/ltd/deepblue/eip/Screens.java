package ltd.deepblue.eip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import com.alibaba.android.arouter.launcher.ARouter;

/** Opens screens as Android would for the app's own start requests, and waits for the server's answers. */
public final class Screens {
    private Screens() {}

    /** Navigates the app's route, as its callers do, and opens the screen it starts. */
    public static <T extends Activity> T route(String path, Class<T> type) {
        ARouter.getInstance().build(path).navigation();
        return next(type);
    }

    /** Opens the next screen the app asks to start (waiting for it); it must be of this type. */
    public static <T extends Activity> T next(Class<T> type) {
        waitFor("a screen to start", () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("no screen was started", intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    /** Lets the main thread run (server answers arrive on it) until the condition holds, at most 10 s. */
    public static void waitFor(String what, BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            if (done.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        fail("timed out waiting for " + what);
    }
}
