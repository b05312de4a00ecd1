/*
 * Steps through the cancellation screens one at a time, each built by Robolectric from the intent
 * the previous screen started, because the clicks here only queue intents. The @Before makes
 * frames advance only as time passes and signs in a user. The flow ends by checking the server's
 * User row for CancelApplyTime.
 */
package ltd.deepblue.eip.ui.activity.Setting;

import static org.junit.Assert.*;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.ViewGroup;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import ltd.deepblue.eip.AppRun;
import ltd.deepblue.eip.ui.activity.UserSteps;
import server.ServerSide;

/** Account cancellation: apply (agree), the conditions the server checks, confirm (its 安全设置 opens the account screen); the server then holds the application. */
@RunWith(RobolectricTestRunner.class)
public class LogoffTest {

    @Before
    public void signIn() throws Exception {
        UserSteps.framesOnlyAsTimePasses();
        UserSteps.signedIn("13800000041");
    }

    @After
    public void stopServer() {
        AppRun.stopServer();
    }

    @Test
    public void applyCheckConditionsAndConfirm() throws Exception {
        LogoffApplyActivity apply = Robolectric.buildActivity(LogoffApplyActivity.class).setup().get();
        // With the agreement unticked, next shows a toast and starts nothing.
        apply.binding.nextButton.performClick();
        assertEquals("请先阅读并同意注销协议", UserSteps.lastToast());
        assertNull(UserSteps.nextStarted());
        // Ticking the checkbox is the precondition for next to start the conditions screen.
        apply.binding.checkbox.performClick();
        apply.binding.nextButton.performClick();
        Intent next = UserSteps.waitForScreen();
        assertEquals(LogoffConditionActivity.class.getName(), next.getComponent().getClassName());

        LogoffConditionActivity conditions = Robolectric.buildActivity(LogoffConditionActivity.class, next).setup().get();
        ViewGroup rows = conditions.binding.conditionContainer;
        // Waits for the two condition rows to be added before moving on.
        UserSteps.waitFor("the conditions", () -> rows.getChildCount() == 2);
        // Clicking the card starts the confirmation screen.
        conditions.binding.card.performClick();
        next = UserSteps.waitForScreen();
        assertEquals(LogoffConfirmActivity.class.getName(), next.getComponent().getClassName());

        LogoffConfirmActivity confirm = Robolectric.buildActivity(LogoffConfirmActivity.class, next).setup().get();
        // The safety-settings button opens SettingActivity, yet the flow continues on the same
        // confirmation screen afterwards.
        confirm.binding.safeSettingButton.performClick();
        assertEquals(SettingActivity.class.getName(), UserSteps.waitForScreenName());
        confirm.binding.cancelButton.performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Confirming the dialog sends the application and leads to the settings screen again.
        assertEquals(SettingActivity.class.getName(), UserSteps.waitForScreenName());
        // get(0) relies on the signed-in user being the first User row.
        assertTrue(ServerSide.rows("*", "User").get(0).has("CancelApplyTime"));
    }
}
