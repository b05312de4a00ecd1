package ltd.deepblue.eip.ui.activity;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;
import android.widget.Toast;

import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import ltd.deepblue.eip.api.SmsApi;
import ltd.deepblue.eip.api2.AccountApi2;
import ltd.deepblue.eip.http.request.LoginRequest;
import ltd.deepblue.eip.http.request.RegisterFm;
import ltd.deepblue.eip.http.request.builder.SmsFmBuilder;
import ltd.deepblue.eip.http.response.LoginResult;
import ltd.deepblue.eip.util.LoginTransformers;
import ltd.deepblue.wallet.R;
import server.StubServer;

/** Steps the sign-in and account tests share: an account on the stand-in server, a signed-in session, waiting. */
public final class SignInSteps {
    private SignInSteps() {
    }

    /** Runs the main looper until the condition holds: the server answers on other threads. */
    public static void waitFor(String what, BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        ShadowLooper.idleMainLooper();
    }

    /** Asks the server for a code to this phone (flag as the screens send it) through the app's own call. */
    public static void askCode(String phone, int flagType) {
        SmsApi.INSTANCE.sendSms(new SmsFmBuilder().Account(phone).FlagType(flagType).build()).blockingFirst();
    }

    /** A new account with this password, registered with an SMS code through the app's own calls. */
    public static void register(String phone, String password) {
        askCode(phone, 1);
        RegisterFm fm = new RegisterFm();
        fm.MobilePhone = phone;
        fm.Password = password;
        fm.ValidCode = StubServer.sentCode(phone);
        AccountApi2.getService().register(fm).blockingFirst();
    }

    /** Signs in through the app's own login call and session set-up, as the login screen does. */
    public static void signIn(String phone, String password) throws InterruptedException {
        LoginRequest request = new LoginRequest();
        request.UserName = phone;
        request.Password = password;
        AtomicReference<Object> result = new AtomicReference<>();
        AccountApi2.getService().login(request)
                .compose(LoginTransformers.<LoginResult>loginResultTransformer())
                .subscribe(result::set, result::set);
        waitFor("sign-in", () -> result.get() != null);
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

    /** A new account with this password, signed in. */
    public static void registerAndSignIn(String phone, String password) throws InterruptedException {
        register(phone, password);
        signIn(phone, password);
    }
}
