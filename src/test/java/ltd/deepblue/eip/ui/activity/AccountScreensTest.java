/*
 * Before each test, a fresh user is signed in through UserSteps, with frames advancing only as
 * time passes; the server is stopped after each test. Each test opens one account screen with
 * Robolectric, types into its fields, clicks, and waits for a visible result. It then uses
 * canSignIn to check that the server accepted the change. SMS and mail codes are read back with
 * StubServer.lastSms, keyed by the phone number or address the code was sent to.
 */
package ltd.deepblue.eip.ui.activity;

import static ltd.deepblue.eip.ui.activity.UserSteps.*;
import static org.junit.Assert.*;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ltd.deepblue.eip.AppRun;
import ltd.deepblue.wallet.R;
import server.StubServer;

/** Bind or change the phone, change the phone or e-mail, change the password: a signed-in user on each screen. */
@RunWith(RobolectricTestRunner.class)
public class AccountScreensTest {

    @Before
    public void signIn() throws Exception {
        framesOnlyAsTimePasses();
        signedIn("13800000021");
    }

    @After
    public void stopServer() {
        AppRun.stopServer();
    }


    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        // setClass points the caller's intent at the screen class, so callers pass only extras.
        // setup takes the activity through start-up until it is resumed and visible.
        return Robolectric.buildActivity(type, intent.setClass(RuntimeEnvironment.getApplication(), type)).setup().get();
    }

    @Test
    public void changeThePhoneBySmsCode() throws Exception {
        // With mIsShowPhoneNumber set to true the screen opens showing the current number, which
        // the next line checks.
        BindPhoneActivity screen = open(BindPhoneActivity.class, new Intent().putExtra("mIsShowPhoneNumber", true));
        assertEquals("13800000021", ((TextView) screen.findViewById(R.id.tvPhoneNumber)).getText().toString());
        screen.findViewById(R.id.mBtnChangePhone).performClick();
        type(screen, R.id.mEditTextPhone, "13900000021");
        screen.findViewById(R.id.mBtnGetCode).performClick();
        // The code is sent asynchronously, so this polls until the stub server has recorded one
        // for the new number.
        waitFor("the SMS code", () -> StubServer.lastSms("13900000021") != null);
        type(screen, R.id.mEditTextCode, StubServer.lastSms("13900000021"));
        screen.findViewById(R.id.mBtnOk).performClick();

        // Success needs both the new number in tvPhoneNumber and the clShowPhone panel shown
        // again.
        waitFor("the new number", () -> "13900000021".equals(((TextView) screen.findViewById(R.id.tvPhoneNumber)).getText().toString())
                && screen.findViewById(R.id.clShowPhone).isShown());
        // This checks the server side: the new phone number signs in with the unchanged password.
        assertTrue(canSignIn("13900000021", PASSWORD));
    }

    @Test
    public void addAnEmailBySentCode() throws Exception {
        // The screen is opened with the extras this test uses to add an e-mail address.
        ChangeMobileEmailActivity screen = open(ChangeMobileEmailActivity.class, new Intent().putExtra("mode", 1).putExtra("is_add", 1));
        type(screen, R.id.ed_account, "me21@example.com");
        screen.findViewById(R.id.btn_get_code).performClick();
        waitFor("the mailed code", () -> StubServer.lastSms("me21@example.com") != null);
        type(screen, R.id.ed_code, StubServer.lastSms("me21@example.com"));
        screen.findViewById(R.id.btn_submit).performClick();

        // The screen finishing is the sign that the submit succeeded.
        waitFor("the screen to close", screen::isFinishing);
        assertTrue(canSignIn("me21@example.com", PASSWORD));
    }

    @Test
    public void changeThePassword() throws Exception {
        ChangePasswordActivity screen = open(ChangePasswordActivity.class, new Intent());
        type(screen, R.id.ed_original_pwd, PASSWORD);
        type(screen, R.id.ed_new_pwd, "changed21");
        type(screen, R.id.ed_confirm_new_password, "changed21");
        screen.findViewById(R.id.btn_change).performClick();

        waitFor("the success message", () -> screen.getString(R.string.eip_success).equals(lastToast()));
        assertTrue(canSignIn("13800000021", "changed21"));
        // The old password must stop working, which proves it was replaced rather than added.
        assertFalse(canSignIn("13800000021", PASSWORD));
    }
}
