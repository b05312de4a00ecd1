/*
 * Drives the Me tab (我的) of MainActivity against the local server in two tests, each with its own
 * signed-in phone. The first test creates an enterprise with the user as admin and another phone
 * as member, then expects a dot on the tab title, the user's phone, the config's menu rows and a
 * visible 我的企业 row. The second test waits until SystemConfig holds a help URL, empties the queue
 * of started intents and taps 帮助与反馈. It then expects a WebViewActivity intent whose "url" extra
 * points at the server's help page.
 */
package ltd.deepblue.eip.ui.fragment.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ltd.deepblue.eip.AppRun;
import ltd.deepblue.eip.SignIn;
import ltd.deepblue.eip.Views;
import ltd.deepblue.eip.api.UiActionConfigCache;
import ltd.deepblue.eip.config.SystemConfig;
import ltd.deepblue.eip.ui.activity.WebViewActivity;
import ltd.deepblue.eip.ui.activity.MainActivity;
import server.StubServer;

/** The Me tab shows the signed-in user, the menu rows of the config and the enterprise's applicants. */
@RunWith(RobolectricTestRunner.class)
public class MyInfoFragmentTest {

    @After
    public void stopServer() {
        AppRun.stopServer();
    }

    @Test
    public void meTabShowsTheUserTheConfiguredMenuAndAnApplicantBadge() throws Exception {
        AppRun.startServer();
        SignIn.phone("13800000002");
        // The posted enterprise names the signed-in phone as its only admin and one other phone as
        // a member, and that member is what the dot on the tab title is expected to reflect.
        SignIn.post("admin/Enterprise", "{\"EnterpriseName\":\"深蓝科技\",\"AdminPhones\":[\"13800000002\"],\"MemberPhones\":[\"13900000009\"]}", null, null);

        MainActivity main = (MainActivity) new AppRun(null).launch(3);
        Views.await(() -> UiActionConfigCache.INSTANCE.getConfigs() != null);
        View screen = main.getWindow().getDecorView();
        Views.tap(screen, "我的");

        // The tab title gains " ●" (U+25CF) once the enterprise's applicants are loaded, and the
        // wait ends on that text.
        Views.await(() -> !Views.withText(screen, "我的 \u25CF").isEmpty());
        Views.find(screen, "13800000002");
        Views.find(screen, "发票抬头");
        Views.find(screen, "设置");
        // MainActivity is expected to report the Me tab at index 4.
        assertEquals(4, main.getMyInfoTabIndex());
        assertTrue(Views.find(screen, "我的企业").isShown());
    }

    @Test
    public void helpAndFeedbackOpensTheHelpPageTheServerNames() throws Exception {
        AppRun.startServer();
        SignIn.phone("13800000012");
        MainActivity main = (MainActivity) new AppRun(null).launch(3);
        // The tap waits until the help URL has arrived from the server, so the intent carries a
        // URL rather than an empty one.
        Views.await(() -> !SystemConfig.getInstance().getHelpFeedbackUrl().isEmpty());
        View screen = main.getWindow().getDecorView();
        Views.tap(screen, "我的");
        Views.await(() -> !Views.withText(screen, "帮助与反馈").isEmpty());
        // Each getNextStartedActivity call removes one intent, so looping until null empties the
        // queue, and the next call returns only the intent started by the tap.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) { /* what start-up opened */ }

        Views.tap(screen, "帮助与反馈");
        Intent help = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), help.getComponent().getClassName());
        // The expected URL is built from the server's port with the fixed path
        // /page/HELP_FEEDBACK_URL.
        assertEquals("http://127.0.0.1:" + StubServer.httpPort() + "/page/HELP_FEEDBACK_URL", help.getStringExtra("url"));
    }
}
