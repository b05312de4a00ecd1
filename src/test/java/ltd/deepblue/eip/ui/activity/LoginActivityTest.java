package ltd.deepblue.eip.ui.activity;

import static ltd.deepblue.eip.ui.activity.UserSteps.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ltd.deepblue.eip.AppRun;
import ltd.deepblue.eip.session.SessionCache;
import ltd.deepblue.wallet.R;
import server.ServerSide;
import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @Before
    public void startServer() throws Exception {
        framesOnlyAsTimePasses();
        AppRun.startServer();
        configsFetched();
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
        ServerSide.register("13800000001", PASSWORD);
        LoginActivity login = open();
        login.binding.hintText.performClick();
        login.binding.phoneInput.setText("13800000001");
        login.binding.codeInput.setText(PASSWORD);
        login.binding.submitButton.performClick();

        assertEquals(MainActivity.class.getName(), waitForScreenName());
        assertTrue(SessionCache.getInstance().hasToken());
    }

    @Test
    public void aWrongPasswordOrAnEmptyFieldShowsTheMessageAndSignsNobodyIn() throws Exception {
        ServerSide.register("13800000003", PASSWORD);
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
