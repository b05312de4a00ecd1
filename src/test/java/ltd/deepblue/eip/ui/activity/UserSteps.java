package ltd.deepblue.eip.ui.activity;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import org.robolectric.shadows.ShadowLooper;

import ltd.deepblue.eip.AppRun;
import ltd.deepblue.eip.api2.AccountApi2;
import ltd.deepblue.eip.http.request.LoginRequest;
import ltd.deepblue.eip.http.response.LoginResult;
import ltd.deepblue.eip.util.LoginTransformers;
import server.ServerSide;

/** Steps the message, task and moment tests share: a signed-in user on the stand-in server, waiting. */
final class UserSteps {
    static final String PASSWORD = "pass1234";

    private UserSteps() {
    }

    /** Starts the server, registers the phone there and signs in through the app's own login call. */
    static void signedIn(String phone) throws Exception {
        registered(phone);
        signIn(phone);
    }

    /** Starts the server and registers the phone there. */
    static void registered(String phone) throws Exception {
        AppRun.startServer();
        ServerSide.register(phone, PASSWORD);
    }

    /** Signs in through the app's own login call, as the login screen does. */
    static void signIn(String phone) throws Exception {
        LoginRequest request = new LoginRequest();
        request.UserName = phone;
        request.Password = PASSWORD;
        AtomicReference<Object> result = new AtomicReference<>();
        AccountApi2.getService().login(request)
                .compose(LoginTransformers.<LoginResult>loginResultTransformer())
                .subscribe(result::set, result::set);
        waitFor("sign-in", () -> result.get() != null);
        if (!(result.get() instanceof LoginResult)) throw new AssertionError("sign-in failed: " + result.get());
    }

    /** Runs the main looper, its clock going with the real one, until the condition holds: the server answers on other threads. */
    static void waitFor(String what, BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            Thread.sleep(20);
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
        }
        ShadowLooper.idleMainLooper();
    }
}
