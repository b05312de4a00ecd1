/*
 * Exercises each way of signing in on the login screen against the local server. It covers
 * password sign-in, SMS code sign-in with its countdown and the captcha asked for on a third code,
 * and error messages for empty or wrong input. It also checks that WeChat and Alipay sign-ins
 * which fail or are cancelled leave no token and start no screen. Each test starts the server and
 * fetches configs before building the screen, and the server is stopped afterwards.
 */
package ltd.deepblue.eip.ui.activity;

import static ltd.deepblue.eip.ui.activity.UserSteps.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.pm.PackageInfo;
import android.widget.EditText;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import ltd.deepblue.eip.AppRun;
import ltd.deepblue.eip.session.SessionCache;
import ltd.deepblue.wallet.R;
import server.ServerSide;
import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @Before
    public void startServer() throws Exception {
        // These steps run before any test builds a LoginActivity in open().
        framesOnlyAsTimePasses();
        AppRun.startServer();
        configsFetched();
    }

    @After
    public void stopServer() {
        AppRun.stopServer();
    }

    /**
     * Builds the login screen, then drops the result of nextStarted(), clearing whatever the
     * screen started while being created so later assertNull(nextStarted()) checks see only starts
     * caused by the test.
     */
    private LoginActivity open() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        nextStarted();
        return login;
    }

    @Test
    public void passwordSignInOpensTheMainScreen() throws Exception {
        ServerSide.register("13800000001", PASSWORD);
        LoginActivity login = open();
        // Switches the form to password sign-in; in this mode the phone goes in phoneInput and the
        // password in codeInput.
        login.binding.hintText.performClick();
        login.binding.phoneInput.setText("13800000001");
        login.binding.codeInput.setText(PASSWORD);
        login.binding.submitButton.performClick();

        // waitForScreenName must report the main screen as the one started after a successful
        // sign-in.
        assertEquals(MainActivity.class.getName(), waitForScreenName());
        assertTrue(SessionCache.getInstance().hasToken());
    }

    @Test
    public void smsCodeSignInCountsDownThenAsksForTheCaptchaAndOpensTheMainScreen() throws Exception {
        // The click below asks for the second code of that window.
        ServerSide.register("13800000002", PASSWORD); // the sign-up's code is the first of the 10 minutes
        LoginActivity login = open();
        login.binding.passwordInput.setText("13800000002");
        login.binding.sendCodeButton.performClick();
        waitFor("the second code", () -> StubServer.lastSms("13800000002") != null);
        // While counting down, the button reads a number of seconds such as "59s" and stays
        // disabled.
        assertTrue(login.binding.sendCodeButton.getText().toString().matches("\\d+s"));
        assertFalse(login.binding.sendCodeButton.isEnabled());
        // Advancing the main looper by 61 seconds runs the countdown past its end, after which the
        // button shows the retry text.
        ShadowLooper.idleMainLooper(61, TimeUnit.SECONDS);
        assertEquals("重新验证", login.binding.sendCodeButton.getText().toString());

        login.binding.sendCodeButton.performClick(); // a third code within 10 minutes: the server asks for the captcha
        waitFor("the captcha dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog captcha = ShadowDialog.getLatestDialog();
        ((EditText) captcha.findViewById(R.id.edCode)).setText(StubServer.lastCaptcha());
        ((ltd.deepblue.eip.view.dialog.ConfirmDialog) captcha).getRightAction().performClick();
        waitFor("the dialog to close", () -> !captcha.isShowing());
        // Once the captcha is accepted a code is sent, so the countdown starts again.
        assertTrue(login.binding.sendCodeButton.getText().toString().matches("\\d+s"));

        // The code typed is the last one the stub server sent to this phone.
        login.binding.confirmInput.setText(StubServer.lastSms("13800000002"));
        login.binding.submitButton.performClick();
        assertEquals(MainActivity.class.getName(), waitForScreenName());
        assertTrue(SessionCache.getInstance().hasToken());
    }

    @Test
    public void aWrongPasswordOrAnEmptyFieldShowsTheMessageAndSignsNobodyIn() throws Exception {
        ServerSide.register("13800000003", PASSWORD);
        LoginActivity login = open();
        login.binding.hintText.performClick();
        // Submitting with both fields empty must show the empty-username message.
        login.binding.submitButton.performClick();
        assertEquals(login.getString(R.string.eip_username_null), lastToast());

        login.binding.phoneInput.setText("13800000003");
        login.binding.codeInput.setText("wrong-password");
        login.binding.submitButton.performClick();
        // The server's error text arrives as a toast; polling waits for the answer instead of
        // checking at once.
        waitFor("the server's answer", () -> "账号或密码错误".equals(lastToast()));
        assertFalse(SessionCache.getInstance().hasToken());
        // No screen was started after open(), so the failed sign-in left the user on the login
        // screen.
        assertNull(nextStarted());
    }

    @Test
    public void weChatSignInWithoutTheServiceEndsInTheLoginFailure() throws Exception {
        // Registering a package under WeChat's name makes WeChat look installed, so the button
        // takes the WeChat path, which must end in the failure toast.
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weChat);
        LoginActivity login = open();
        login.findViewById(R.id.btn_wechat).performClick();

        waitFor("the failure message", () -> "登录失败".equals(lastToast()));
        assertFalse(SessionCache.getInstance().hasToken());
        assertNull(nextStarted());
    }

    @Test
    public void alipaySignInCancelledOnThePhoneSignsNobodyIn() throws Exception {
        LoginActivity login = open();
        // The Alipay row must be visible, otherwise the click below would prove nothing.
        assertEquals(android.view.View.VISIBLE, login.findViewById(R.id.llAlipay).getVisibility());
        login.findViewById(R.id.btn_alipay).performClick(); // the Alipay stand-in answers as cancelled

        // Waits until the app has fetched the signature from the server and shown a toast, so the
        // cancel is known to have happened after that call.
        waitFor("the failure message", () -> StubServer.heard("Alipay/GetSignature", "Token") != null && lastToast() != null);
        // The OAuth login endpoint was never called, so the cancelled Alipay answer stopped the
        // flow before any sign-in.
        assertNull(StubServer.heard("Account/OAuthLogin", "Token"));
        assertFalse(SessionCache.getInstance().hasToken());
        assertNull(nextStarted());
    }
}
