package ltd.deepblue.eip.ui.activity;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;
import android.widget.Toast;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import ltd.deepblue.eip.AppRun;
import ltd.deepblue.eip.api.SmsApi;
import ltd.deepblue.eip.api2.AccountApi2;
import ltd.deepblue.eip.http.request.LoginRequest;
import ltd.deepblue.eip.http.request.builder.SmsFmBuilder;
import ltd.deepblue.eip.http.response.LoginResult;
import ltd.deepblue.eip.util.LoginTransformers;
import ltd.deepblue.wallet.R;
import server.ServerSide;

/** Steps the screen tests share: a signed-in user on the stand-in server, waiting, the screens and toasts shown. */
public final class UserSteps {
    public static final String PASSWORD = "pass1234";

    private UserSteps() {
    }

    /** Starts the server, registers the phone there and signs in through the app's own login call. */
    public static void signedIn(String phone) throws Exception {
        registered(phone);
        signIn(phone);
    }

    /** Starts the server and registers the phone there. */
    public static void registered(String phone) throws Exception {
        AppRun.startServer();
        ServerSide.register(phone, PASSWORD);
    }

    /** Signs in through the app's own login call, as the login screen does. */
    public static void signIn(String phone) throws Exception {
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

    /**
     * Frames come only as the clock moves on (as waitFor moves it): a screen that shows the spinning
     * loading dialog would otherwise have the looper draw its endless animation forever.
     */
    public static void framesOnlyAsTimePasses() {
        ShadowChoreographer.setPaused(true);
    }

    /** Runs the main looper, time passing, until the condition holds: the server answers on other threads. */
    public static void waitFor(String what, BooleanSupplier condition) throws InterruptedException {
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

    /** Asks the server for a code to this phone (flag as the screens send it) through the app's own call. */
    public static void askCode(String phone, int flagType) {
        SmsApi.INSTANCE.sendSms(new SmsFmBuilder().Account(phone).FlagType(flagType).build()).blockingFirst();
    }

    /** Whether the server now takes this account and password (the app's own login call, no session kept). */
    public static boolean canSignIn(String account, String password) {
        LoginRequest request = new LoginRequest();
        request.UserName = account;
        request.Password = password;
        return AccountApi2.getService().login(request).blockingFirst().getResCode() == 1000;
    }

    /** The next screen the app started, or null. */
    public static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Waits for the app to start a screen and returns its intent. */
    public static Intent waitForScreen() throws InterruptedException {
        AtomicReference<Intent> next = new AtomicReference<>();
        waitFor("a new screen", () -> {
            next.set(nextStarted());
            return next.get() != null;
        });
        return next.get();
    }

    /** Waits for the app to start a screen and returns its class name. */
    public static String waitForScreenName() throws InterruptedException {
        return waitForScreen().getComponent().getClassName();
    }

    /** The text of the last toast the app showed (its own toast view or a plain one), or null. */
    public static String lastToast() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) {
            return null;
        }
        TextView view = toast.getView() == null ? null : toast.getView().findViewById(R.id.tv_toast_message);
        return view != null ? view.getText().toString() : ShadowToast.getTextOfLatestToast();
    }
}
