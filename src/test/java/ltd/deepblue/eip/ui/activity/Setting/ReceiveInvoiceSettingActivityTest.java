/*
 * Checks the lookback setting for received invoices. The screen starts at 3个月, and picking the
 * option at position 3 in the dialog list changes the text to 1年 and saves 360 as LastDays on the
 * server.
 */
package ltd.deepblue.eip.ui.activity.Setting;

import static org.junit.Assert.*;

import android.app.Dialog;
import android.widget.ListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import ltd.deepblue.eip.AppRun;
import ltd.deepblue.eip.ui.activity.UserSteps;
import ltd.deepblue.wallet.R;
import server.ServerSide;

@RunWith(RobolectricTestRunner.class)
public class ReceiveInvoiceSettingActivityTest {

    @Before
    public void signIn() throws Exception {
        UserSteps.framesOnlyAsTimePasses();
        UserSteps.signedIn("13800000061");
    }

    @After
    public void stopServer() {
        AppRun.stopServer();
    }

    @Test
    public void choosingHowManyDaysBackSavesItOnTheServer() throws Exception {
        ReceiveInvoiceSettingActivity screen = Robolectric.buildActivity(ReceiveInvoiceSettingActivity.class).setup().get();
        assertEquals("3个月", screen.binding.lastDaysText.getText().toString());

        screen.binding.settingItem.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ListView options = dialog.findViewById(R.id.dialog_list_view);
        // getView builds the row at position 3, the fourth, directly and clicks it, so no
        // scrolling or layout of the list is needed.
        options.getAdapter().getView(3, null, options).performClick();

        // The text changes at once; the save reaches the server later, so only that part is
        // polled.
        assertEquals("1年", screen.binding.lastDaysText.getText().toString());
        // LastDays is read as a string and compared with "360", so a numeric field in the row
        // still matches.
        UserSteps.waitFor("the saved setting", () -> "360".equals(ServerSide.rows("*", "User").get(0).get("LastDays").getAsString()));
    }
}
