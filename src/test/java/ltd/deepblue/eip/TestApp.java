package ltd.deepblue.eip;

import java.util.concurrent.TimeUnit;

import android.widget.TextView;

import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import ltd.deepblue.wallet.R;

import ltd.deepblue.eip.api2.AccountApi2;
import ltd.deepblue.eip.http.request.LoginRequest;
import ltd.deepblue.eip.util.LoginTransformers;
import server.TestServer;

/** What the tests of screens share: a signed-in user, waiting for the app's work, the toast it showed. */
public final class TestApp {
    private TestApp() {}

    /** A new user signed up on the stand-in server and signed in through the app's own login call. */
    public static void user(String phone) throws Exception {
        TestServer.register(phone, "secret123");
        LoginRequest request = new LoginRequest();
        request.UserName = phone;
        request.Password = "secret123";
        request.LoginType = 0;
        Object[] done = new Object[1];
        AccountApi2.getService().login(request).compose(LoginTransformers.loginResultTransformer())
                .subscribe(r -> done[0] = r, e -> done[0] = e);
        waitFor(() -> done[0] != null);
        if (done[0] instanceof Throwable) throw new AssertionError((Throwable) done[0]);
        App.getInstance().initUserSession();
    }

    /** Runs the main looper until the condition holds, as the app's threads and server answer. */
    public static void waitFor(java.util.function.BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + TimeUnit.SECONDS.toMillis(20);
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
    }

    /** The text of the last toast the app showed (its own toast view). */
    public static String lastToast() {
        if (ShadowToast.getLatestToast() == null) return null;
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.tv_toast_message)).getText().toString();
    }
}
