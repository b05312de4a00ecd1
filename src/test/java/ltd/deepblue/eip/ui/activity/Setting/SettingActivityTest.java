/*
 * Covers the settings screen and the authorisation screen reached from it. In @Before a user is
 * registered and signed in through ScreenSteps, and the token is kept for direct server posts. Two
 * tests launch the main app first and wait for the session's provider list, because the
 * receive-setting row and the authorisation list depend on it. The bindings test binds an account
 * on the server, then drives the switches: QQ fails with a toast, and WeChat unbinds after the
 * ConfirmDialog.
 */
package ltd.deepblue.eip.ui.activity.Setting;

import static ltd.deepblue.eip.ui.activity.ScreenSteps.laidOut;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.Switch;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import ltd.deepblue.eip.AppRun;
import ltd.deepblue.eip.Views;
import ltd.deepblue.eip.session.SessionCache;
import ltd.deepblue.eip.ui.activity.ScreenSteps;
import ltd.deepblue.eip.ui.activity.UserSteps;
import ltd.deepblue.eip.view.dialog.ConfirmDialog;
import ltd.deepblue.wallet.R;
import server.ServerSide;

/** The settings screen as the "me" page opens it: the account's details and the third-party bindings (signing out: SettingSignOutTest). */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {
    private static final String PHONE = "13800000071";
    /**
     * Token of the signed-in session, used to bind an OAuth account directly on the server.
     */
    private String token;

    @Before
    public void signIn() throws Exception {
        UserSteps.framesOnlyAsTimePasses();
        UserSteps.registered(PHONE);
        token = ScreenSteps.signIn(PHONE);
    }

    @After
    public void stopServer() {
        AppRun.stopServer();
    }

    static SettingActivity open() {
        // Opens SettingActivity by an explicit intent rather than through the me page.
        return ScreenSteps.open(SettingActivity.class, new Intent(RuntimeEnvironment.getApplication(), SettingActivity.class));
    }

    /** The switch of the list's row (0 is the list's title). */
    private static Switch switchOf(RecyclerView list, int row) {
        // findViewHolderForAdapterPosition gives null for a row that is not laid out, so the list
        // is laid out first.
        return laidOut(list).findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.btnSwitch);
    }

    /**
     * Clicks the right-hand action of the latest dialog, which must be a ConfirmDialog or the cast
     * fails.
     */
    static void confirm() {
        ((ConfirmDialog) ShadowDialog.getLatestDialog()).getRightAction().performClick();
    }

    @Test
    public void theReceiveSettingRowShowsOnceTheAppHasTheCrawlPlatforms() throws Exception {
        new AppRun(null).launch(3);
        // Waits for the provider list before opening the screen, so the 收票设置 row has what it needs
        // to show.
        ScreenSteps.waitFor("the crawl platforms", () -> !SessionCache.getInstance().getProviderList().isEmpty());
        SettingActivity screen = open();
        assertTrue(Views.find(screen.getWindow().getDecorView(), "收票设置").isShown());
    }

    @Test
    public void theAuthorisationScreenListsThePlatformTheAppTreatsApart() throws Exception {
        Activity main = new AppRun(null).launch(3);
        ScreenSteps.waitFor("the crawl platforms", () -> !SessionCache.getInstance().getProviderList().isEmpty());
        // Drains the intents that start-up queued, so ScreenSteps.next returns the one the route
        // below starts.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) { /* what start-up opened */ }
        ARouter.getInstance().build("/App/Setting/AuthSettingActivity").navigation(main);
        AuthSettingActivity screen = ScreenSteps.next(AuthSettingActivity.class);
        RecyclerView list = laidOut(screen.binding.recyclerView);
        // Exactly one platform row is listed.
        assertEquals(1, list.getChildCount());
        Views.find(list, "滴滴出行");
        Views.find(list, "未授权");
    }

    @Test
    public void theAccountsDetailsAndItsBindingsBindAndUnbind() throws Exception {
        // Binds an OAuth account on the server before the screen opens, so its switch starts
        // checked.
        ScreenSteps.post("Account/BindAuth", "{\"Token\":\"" + token + "\",\"OAuthType\":0,\"OAuthId\":\"wx-71\"}"); // bound on another phone
        SettingActivity screen = open();
        assertEquals(PHONE, ((TextView) screen.findViewById(R.id.tv_mobile)).getText().toString());
        assertEquals(screen.getString(R.string.eip_press_edit), ((TextView) screen.findViewById(R.id.tvLablePassWord)).getText().toString());

        RecyclerView list = screen.binding.recyclerView;
        // Four rows, with the title at 0; the adapter stays null until the bindings arrive, hence
        // the null check.
        ScreenSteps.waitFor("the bindings", () -> list.getAdapter() != null && laidOut(list).getChildCount() == 4);
        assertTrue(switchOf(list, 1).isChecked()); // WeChat
        Switch qq = switchOf(list, 2);
        qq.performClick(); // QQ's sign-in service is not on this phone
        // After the failure the switch must also fall back to off.
        ScreenSteps.waitFor("the failure", () -> "你还未安装QQ".equals(UserSteps.lastToast()) && !qq.isChecked());

        Switch weChat = switchOf(list, 1);
        // The switch is pressed before the click, as a real touch would leave it.
        weChat.setPressed(true);
        weChat.performClick();
        // The unbinding proceeds only once the confirmation's right-hand action is clicked.
        confirm();
        ScreenSteps.waitFor("the unbinding", () -> "解除绑定成功".equals(UserSteps.lastToast()));
        assertFalse(weChat.isChecked());
        // No Auth rows remain for PHONE after the unbind.
        assertTrue(ServerSide.rows(PHONE, "Auth").isEmpty());
    }
}
