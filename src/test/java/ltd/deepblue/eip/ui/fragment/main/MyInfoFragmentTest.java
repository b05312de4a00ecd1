package ltd.deepblue.eip.ui.fragment.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ltd.deepblue.eip.AppRun;
import ltd.deepblue.eip.SignIn;
import ltd.deepblue.eip.Views;
import ltd.deepblue.eip.api.UiActionConfigCache;
import ltd.deepblue.eip.ui.activity.MainActivity;
import server.StubServer;

/** The Me tab shows the signed-in user, the menu rows of the config and the enterprise's applicants. */
@RunWith(RobolectricTestRunner.class)
public class MyInfoFragmentTest {

    @After
    public void stopServer() {
        StubServer.stop();
    }

    @Test
    public void meTabShowsTheUserTheConfiguredMenuAndAnApplicantBadge() throws Exception {
        AppRun.startServer();
        SignIn.phone("13800000002");
        SignIn.post("admin/Enterprise", "{\"EnterpriseName\":\"深蓝科技\",\"AdminPhones\":[\"13800000002\"],\"MemberPhones\":[\"13900000009\"]}", null, null);

        MainActivity main = (MainActivity) new AppRun(null).launch(3);
        Views.await(() -> UiActionConfigCache.INSTANCE.getConfigs() != null);
        View screen = main.getWindow().getDecorView();
        Views.tap(screen, "我的");

        Views.await(() -> !Views.withText(screen, "我的 \u25CF").isEmpty());
        Views.find(screen, "13800000002");
        Views.find(screen, "发票抬头");
        Views.find(screen, "设置");
        assertEquals(4, main.getMyInfoTabIndex());
        assertTrue(Views.find(screen, "我的企业").isShown());
    }
}
