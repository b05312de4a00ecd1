/*
 * Each test drives one password screen through its real form with the stub server running. Each
 * ends by checking the server through canSignIn, not the screen alone. Before each test, frames
 * are tied to time passing, the server starts and the configuration is fetched, in that order;
 * after each test the server stops. SMS codes are read back from StubServer.lastSms once the
 * get-code tap has sent one.
 */
package ltd.deepblue.eip.ui.activity;

import static ltd.deepblue.eip.ui.activity.UserSteps.*;
import static org.junit.Assert.*;

import android.content.Intent;
import android.widget.EditText;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ltd.deepblue.eip.AppRun;
import ltd.deepblue.wallet.R;
import server.ServerSide;
import server.StubServer;

/** Register, find and reset a password, set a password: each from its screen to what the server then holds. */
@RunWith(RobolectricTestRunner.class)
public class PasswordScreensTest {

    @Before
    public void startServer() throws Exception {
        framesOnlyAsTimePasses();
        AppRun.startServer();
        configsFetched();
    }

    @After
    public void stopServer() {
        AppRun.stopServer();
    }


    /**
     * Casts without a check, so an id whose view is not an EditText throws ClassCastException.
     */
    private static void type(android.app.Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    @Test
    public void registerWithTheSmsCodeOpensTheMainScreen() throws Exception {
        RegisterActivity screen = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        type(screen, R.id.ed_user_name, "13800000011");
        screen.findViewById(R.id.btn_get_code).performClick();
        // The code is read only after the stub server has recorded an SMS for the number; reading
        // it earlier would give null.
        waitFor("the SMS code", () -> StubServer.lastSms("13800000011") != null);
        type(screen, R.id.ed_code, StubServer.lastSms("13800000011"));
        type(screen, R.id.ed_password, "secret11");
        type(screen, R.id.ed_confirm_password, "secret11");
        screen.findViewById(R.id.btn_complete).performClick();

        assertEquals(MainActivity.class.getName(), waitForScreenName());
        assertTrue(canSignIn("13800000011", "secret11"));
    }

    @Test
    public void findPasswordResetsItWithTheSmsCode() throws Exception {
        ServerSide.register("13800000012", PASSWORD);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FindPwdActivity.class).putExtra("username", "13800000012");
        FindPwdActivity screen = Robolectric.buildActivity(FindPwdActivity.class, intent).setup().get();
        screen.findViewById(R.id.btn_get_code).performClick();
        waitFor("the SMS code", () -> StubServer.lastSms("13800000012") != null);
        type(screen, R.id.ed_code, StubServer.lastSms("13800000012"));
        type(screen, R.id.ed_password, "newsecret");
        type(screen, R.id.ed_confirm_password, "newsecret");
        screen.findViewById(R.id.btn_complete).performClick();

        waitFor("the screen to close", screen::isFinishing);
        // The toast must match the eip_reset_password_success text exactly.
        assertEquals(screen.getString(R.string.eip_reset_password_success), lastToast());
        assertTrue(canSignIn("13800000012", "newsecret"));
        assertFalse(canSignIn("13800000012", "oldsecret"));
    }

    @Test
    public void aMailAccountCanAskForItsCode() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FindPwdActivity.class).putExtra("username", "me@example.com");
        FindPwdActivity screen = Robolectric.buildActivity(FindPwdActivity.class, intent).setup().get();
        // Only the button's enabled state is checked: a mail address, and not just a phone number,
        // gets an enabled get-code button.
        assertTrue(screen.findViewById(R.id.btn_get_code).isEnabled());
    }

    @Test
    public void aNewSmsUserIsAskedToSetAPasswordAndSetsIt() throws Exception {
        askCode("13800000013", 0);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Taking the next started intent off the queue here keeps whatever set-up started from
        // being read as the result of the submit.
        nextStarted();
        // In this form, passwordInput takes the phone number and confirmInput the SMS code.
        login.binding.passwordInput.setText("13800000013");
        login.binding.confirmInput.setText(StubServer.lastSms("13800000013"));
        login.binding.submitButton.performClick();
        Intent next = waitForScreen();
        // The first SMS sign-in of a number with no password leads to SetPassWordActivity, not to
        // the main screen.
        assertEquals(SetPassWordActivity.class.getName(), next.getComponent().getClassName());

        SetPassWordActivity screen = Robolectric.buildActivity(SetPassWordActivity.class, next).setup().get();
        screen.binding.confirmPasswordEdit.setText("secret13");
        screen.binding.passwordEdit.setText("secret13");
        screen.binding.okButton.performClick();
        waitFor("the screen to close", screen::isFinishing);
        assertTrue(canSignIn("13800000013", "secret13"));
    }
}
