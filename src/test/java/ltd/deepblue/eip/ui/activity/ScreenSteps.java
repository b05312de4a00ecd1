package ltd.deepblue.eip.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLooper;

import ltd.deepblue.eip.SignIn;
import server.ServerSide;

/** Steps of the title, family and enterprise tests: people on the stand-in server, the screens the app opens, waiting. */
public final class ScreenSteps {
    private static final List<Activity> shown = new ArrayList<>();
    private static Object app;

    private ScreenSteps() {}

    /** Signs the app's user in by SMS code (registering on first use); their token. */
    public static String signIn(String phone) throws Exception {
        return SignIn.phone(phone).getToken();
    }

    /** Another person, registered and signed in on another phone: their token. */
    public static String other(String phone) throws Exception {
        ServerSide.register(phone, UserSteps.PASSWORD);
        return post("Ticket/Login", "{\"UserName\":\"" + phone + "\",\"Password\":\"" + UserSteps.PASSWORD + "\"}").get("Token").getAsString();
    }

    /** A call of the server's API, as a facade makes it (the body carries the Token). */
    public static JsonObject post(String path, String json) throws Exception {
        return SignIn.post("api/" + path, json, null, null);
    }

    /** Server-side content: an enterprise, a message. */
    public static JsonObject admin(String kind, String json) throws Exception {
        return ServerSide.admin(kind, JsonParser.parseString(json).getAsJsonObject());
    }

    /** The family the server holds for the person with this token (null when none). */
    public static JsonObject family(String token) {
        try {
            JsonElement data = post("Family/GetFamily", "{\"Token\":\"" + token + "\"}").get("Data");
            return data == null || data.isJsonNull() ? null : data.getAsJsonObject();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /** Navigates the app's route, as its callers do, and opens the screen it starts. */
    public static <T extends Activity> T route(String path, Class<T> type) {
        ARouter.getInstance().build(path).navigation();
        return next(type);
    }

    /**
     * Opens the next screen of this app that the app asks to start (waiting for it); it must be of this type. An
     * intent with no component (another app's screen, which a test can't open) is passed over.
     */
    public static <T extends Activity> T next(Class<T> type) {
        Intent[] intent = new Intent[1];
        waitFor("a screen to start", () -> {
            do {
                intent[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            } while (intent[0] != null && intent[0].getComponent() == null);
            return intent[0] != null;
        });
        assertEquals(type.getName(), intent[0].getComponent().getClassName());
        return open(type, intent[0]);
    }

    /** Opens a screen from its intent, as Android would. */
    public static <T extends Activity> T open(Class<T> type, Intent intent) {
        // frames come only as the clock is moved on: the loading dialog's endless spin would otherwise keep idleMainLooper busy for good
        ShadowChoreographer.setPaused(true);
        if (app != RuntimeEnvironment.getApplication()) {
            shown.clear(); // a new test
            app = RuntimeEnvironment.getApplication();
        }
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        shown.add(activity);
        ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
        return activity;
    }

    /** Lays the view out at a phone's size, as the window would: a list shows its rows only once laid out. */
    public static <V extends View> V laidOut(V view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 720, 1280);
        return view;
    }

    /** Lets the main thread run (server answers arrive on it), the open screens laid out, until the condition holds. */
    public static void waitFor(String what, BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            for (Activity a : shown) {
                laidOut(a.getWindow().getDecorView());
            }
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
