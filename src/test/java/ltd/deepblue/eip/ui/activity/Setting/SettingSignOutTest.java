package ltd.deepblue.eip.ui.activity.Setting;

import static org.junit.Assert.*;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ltd.deepblue.eip.AppRun;
import ltd.deepblue.eip.session.SessionCache;
import ltd.deepblue.eip.ui.activity.LoginActivity;
import ltd.deepblue.eip.ui.activity.ScreenSteps;
import ltd.deepblue.eip.ui.activity.UserSteps;
import ltd.deepblue.wallet.R;

/** Signing out from the settings screen (a class of its own: the login screen is routed without a context, which reaches the first test's app only). */
@RunWith(RobolectricTestRunner.class)
public class SettingSignOutTest {

    @Before
    public void signIn() throws Exception {
        UserSteps.framesOnlyAsTimePasses();
        UserSteps.registered("13800000072");
        ScreenSteps.signIn("13800000072");
    }

    @After
    public void stopServer() {
        AppRun.stopServer();
    }

    @Test
    public void signingOutGoesBackToLogin() throws Exception {
        SettingActivity screen = SettingActivityTest.open();
        screen.findViewById(R.id.btn_logout).performClick();
        SettingActivityTest.confirm();
        assertEquals(LoginActivity.class.getName(), UserSteps.waitForScreenName());
        assertFalse(SessionCache.getInstance().hasToken());
    }
}
