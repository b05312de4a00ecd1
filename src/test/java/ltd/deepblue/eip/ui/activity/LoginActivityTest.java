package ltd.deepblue.eip.ui.activity;

import static ltd.deepblue.eip.ui.activity.SignInSteps.*;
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

import ltd.deepblue.eip.AppRun;
import ltd.deepblue.eip.session.SessionCache;
import ltd.deepblue.eip.util.DeviceUtil;
import ltd.deepblue.eip.view.dialog.ConfirmDialog;
import ltd.deepblue.wallet.R;
import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @Before
    public void startServer() throws Exception {
        AppRun.startServer();
    }

    @After
    public void stopServer() {
        StubServer.stop();
    }

    private LoginActivity open() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        nextStarted();
        return login;
    }

    @Test
    public void passwordSignInOpensTheMainScreen() throws Exception {
        register("13800000001", "secret1");
        LoginActivity login = open();
        login.binding.hintText.performClick();
        login.binding.phoneInput.setText("13800000001");
        login.binding.codeInput.setText("secret1");
        login.binding.submitButton.performClick();

        assertEquals(MainActivity.class.getName(), waitForScreenName());
        assertTrue(SessionCache.getInstance().hasToken());
    }

    @Test
    public void smsSignInSendsTheCodeAfterTheCaptchaAndOpensTheMainScreen() throws Exception {
        register("13800000002", "secret2");
        askCode("13800000002", 0);
        String earlier = StubServer.sentCode("13800000002");
        LoginActivity login = open();
        login.binding.passwordInput.setText("13800000002");
        login.binding.sendCodeButton.performClick();

        // the third code in ten minutes: the server asks for the picture captcha first
        waitFor("the captcha dialog", () -> ShadowDialog.getLatestDialog() instanceof ConfirmDialog);
        Dialog captcha = ShadowDialog.getLatestDialog();
        ((EditText) captcha.findViewById(R.id.edCode)).setText(StubServer.captchaText(DeviceUtil.getDeviceId()));
        ((ConfirmDialog) captcha).getRightAction().performClick();
        waitFor("the SMS code", () -> !earlier.equals(StubServer.sentCode("13800000002")));
        waitFor("the countdown", () -> login.binding.sendCodeButton.getText().toString().matches("\\d+s"));
        assertFalse(login.binding.sendCodeButton.isEnabled());

        login.binding.confirmInput.setText(StubServer.sentCode("13800000002"));
        login.binding.submitButton.performClick();
        assertEquals(MainActivity.class.getName(), waitForScreenName());
    }

    @Test
    public void aWrongPasswordOrAnEmptyFieldShowsTheMessageAndSignsNobodyIn() throws Exception {
        register("13800000003", "secret3");
        LoginActivity login = open();
        login.binding.hintText.performClick();
        login.binding.submitButton.performClick();
        assertEquals(login.getString(R.string.eip_username_null), lastToast());

        login.binding.phoneInput.setText("13800000003");
        login.binding.codeInput.setText("wrong-password");
        login.binding.submitButton.performClick();
        waitFor("the server's answer", () -> "账号或密码错误".equals(lastToast()));
        assertFalse(SessionCache.getInstance().hasToken());
        assertNull(nextStarted());
    }

    @Test
    public void weChatSignInWithoutTheServiceEndsInTheLoginFailure() throws Exception {
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weChat);
        LoginActivity login = open();
        login.findViewById(R.id.btn_wechat).performClick();

        waitFor("the failure message", () -> "登录失败".equals(lastToast()));
        assertFalse(SessionCache.getInstance().hasToken());
        assertNull(nextStarted());
    }
}
