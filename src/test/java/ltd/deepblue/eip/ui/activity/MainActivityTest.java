package ltd.deepblue.eip.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import ltd.deepblue.eip.AppRun;
import ltd.deepblue.eip.Views;
import ltd.deepblue.eip.api.UiActionConfigCache;
import ltd.deepblue.eip.ui.fragment.main.MyInfoFragment;
import ltd.deepblue.eip.ui.fragment.main.home.HomeFragment;
import ltd.deepblue.wallet.R;
import server.ServerSide;

/**
 * After start-up the main screen opens with the home page's rows and the tabs of the server's config and
 * switches between them; for a user who never signed in, each login-required tap opens one login screen, and
 * signing in there closes it.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @After
    public void stopServer() {
        AppRun.stopServer();
    }

    @Test
    public void startUpOpensTheMainScreenWhoseTabsSwitchPagesAndWhoseLoginRequiredTapsOpenTheLogin() throws Exception {
        AppRun.startServer();
        ServerSide.register("13800000021", UserSteps.PASSWORD);
        AppRun run = new AppRun(null);
        Activity last = run.launch(3);
        // a first run's permission answer starts the main screen once
        assertTrue(last instanceof MainActivity && run.screens.size() == 2);
        MainActivity main = (MainActivity) last;
        View screen = main.getWindow().getDecorView();

        assertTrue(shown(main) instanceof HomeFragment);
        Views.await(() -> !Views.withText(screen, "扫一扫").isEmpty()); // the home page's rows, for a user who never signed in
        while (UserSteps.nextStarted() != null) { /* what start-up opened */ }
        Views.tap(screen, "扫一扫");
        loginStartedOnce();
        Views.tap(screen, "票夹");
        Views.tap(screen, "立即登录");
        loginStartedOnce();

        Views.await(() -> UiActionConfigCache.INSTANCE.getConfigs() != null);
        Views.tap(screen, "我的");
        assertTrue(shown(main) instanceof MyInfoFragment);
        assertEquals(4, main.getMyInfoTabIndex());
        View userArea = screen.findViewById(R.id.rl_user_info);
        assertTrue(userArea.isShown());
        userArea.performClick();
        LoginActivity login = Invoicing.open(LoginActivity.class, loginStartedOnce());

        login.binding.hintText.performClick(); // sign in with the password: the login closes as the main screen opens
        login.binding.phoneInput.setText("13800000021");
        login.binding.codeInput.setText(UserSteps.PASSWORD);
        login.binding.submitButton.performClick();
        assertEquals(MainActivity.class.getName(), UserSteps.waitForScreenName());
        assertTrue(login.isFinishing());
    }

    /** The one login screen that the last tap started (and not one for each main screen alive). */
    private static Intent loginStartedOnce() {
        List<Intent> logins = new ArrayList<>();
        for (Intent next = UserSteps.nextStarted(); next != null; next = UserSteps.nextStarted()) {
            if (next.getComponent().getClassName().equals(LoginActivity.class.getName())) logins.add(next);
        }
        assertEquals(1, logins.size());
        return logins.get(0);
    }

    /** The tab page the user sees. */
    private static Fragment shown(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f.isVisible() && f.getId() != ltd.deepblue.wallet.R.id.fragment_left) return f;
        }
        return null;
    }
}
