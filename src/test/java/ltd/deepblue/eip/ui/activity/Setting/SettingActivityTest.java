package ltd.deepblue.eip.ui.activity.Setting;

import static org.junit.Assert.*;

import android.widget.Switch;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import ltd.deepblue.eip.AppRun;
import ltd.deepblue.eip.api2.AccountApi;
import ltd.deepblue.eip.http.request.account.BindAuthRequest;
import ltd.deepblue.eip.http.request.account.GetAuthsRequest;
import ltd.deepblue.eip.session.SessionCache;
import ltd.deepblue.eip.ui.activity.LoginActivity;
import ltd.deepblue.eip.ui.activity.SignInSteps;
import ltd.deepblue.eip.view.dialog.ConfirmDialog;
import ltd.deepblue.wallet.R;
import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    @Before
    public void signIn() throws Exception {
        AppRun.startServer();
        SignInSteps.registerAndSignIn("13800000031", "secret31");
    }

    @After
    public void stopServer() {
        StubServer.stop();
    }

    private static Switch switchOfRow(SettingActivity screen, int row) {
        return screen.binding.recyclerView.getChildAt(row).findViewById(R.id.btnSwitch);
    }

    @Test
    public void showsTheAccountAndItsBindingsUnbindsAndSignsOut() throws Exception {
        // WeChat was bound to this account before (on another device)
        BindAuthRequest bind = new BindAuthRequest();
        bind.OAuthType = 0;
        bind.OAuthId = "wx-31";
        AccountApi.getService().bindAuth(bind).blockingFirst();

        SettingActivity screen = Robolectric.buildActivity(SettingActivity.class).setup().get();
        SignInSteps.waitFor("the bindings list", () -> screen.binding.recyclerView.getChildCount() == 4);
        assertEquals("13800000031", ((TextView) screen.findViewById(R.id.tv_mobile)).getText().toString());
        assertTrue(switchOfRow(screen, 1).isChecked());
        assertFalse(switchOfRow(screen, 2).isChecked());

        // binding QQ goes through the sign-in service, which this device lacks
        Switch qq = switchOfRow(screen, 2);
        qq.setPressed(true);
        qq.performClick();
        SignInSteps.waitFor("the failure message", () -> "你还未安装QQ".equals(SignInSteps.lastToast()));
        assertFalse(qq.isChecked());

        Switch weChat = switchOfRow(screen, 1);
        weChat.setPressed(true);
        weChat.performClick();
        ((ConfirmDialog) ShadowDialog.getLatestDialog()).getRightAction().performClick();
        SignInSteps.waitFor("the unbinding", () -> "解除绑定成功".equals(SignInSteps.lastToast()));
        assertFalse(AccountApi.getService().getAuths(new GetAuthsRequest()).blockingFirst().Data.get(0).IsBind);

        screen.findViewById(R.id.btn_logout).performClick();
        ((ConfirmDialog) ShadowDialog.getLatestDialog()).getRightAction().performClick();
        assertEquals(LoginActivity.class.getName(), SignInSteps.waitForScreenName());
        assertFalse(SessionCache.getInstance().hasToken());
    }
}
