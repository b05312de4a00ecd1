package ltd.deepblue.eip.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.view.View;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ltd.deepblue.eip.AppRun;
import ltd.deepblue.eip.Views;
import ltd.deepblue.eip.api.UiActionConfigCache;
import ltd.deepblue.eip.ui.fragment.main.MyInfoFragment;
import ltd.deepblue.eip.ui.fragment.main.home.HomeFragment;
import ltd.deepblue.wallet.R;
import server.StubServer;

/**
 * After start-up the main screen opens with the home page's rows and the tabs of the server's config and
 * switches between them; for a user who never signed in, its login-required taps open the login screen.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @After
    public void stopServer() {
        StubServer.stop();
    }

    @Test
    public void startUpOpensTheMainScreenWhoseTabsSwitchPagesAndWhoseLoginRequiredTapsOpenTheLogin() throws Exception {
        AppRun.startServer();
        Activity last = new AppRun(null).launch(3);
        assertTrue(last instanceof MainActivity);
        MainActivity main = (MainActivity) last;
        View screen = main.getWindow().getDecorView();

        assertTrue(shown(main) instanceof HomeFragment);
        Views.find(screen, "扫一扫"); // the home page's rows, for a user who never signed in
        while (UserSteps.nextStarted() != null) { /* what start-up opened */ }
        Views.tap(screen, "票夹");
        Views.tap(screen, "立即登录");
        assertEquals(LoginActivity.class.getName(), UserSteps.nextStarted().getComponent().getClassName());
        while (UserSteps.nextStarted() != null) { /* the same login asked for by the start's first main screen */ }

        Views.await(() -> UiActionConfigCache.INSTANCE.getConfigs() != null);
        Views.tap(screen, "我的");
        assertTrue(shown(main) instanceof MyInfoFragment);
        assertEquals(4, main.getMyInfoTabIndex());
        View userArea = screen.findViewById(R.id.rl_user_info);
        assertTrue(userArea.isShown());
        userArea.performClick();
        assertEquals(LoginActivity.class.getName(), UserSteps.nextStarted().getComponent().getClassName());
    }

    /** The tab page the user sees. */
    private static Fragment shown(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f.isVisible() && f.getId() != ltd.deepblue.wallet.R.id.fragment_left) return f;
        }
        return null;
    }
}
