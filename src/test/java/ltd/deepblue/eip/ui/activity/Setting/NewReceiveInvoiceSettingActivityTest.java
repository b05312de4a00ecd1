/*
 * @Before and the test's end reuse the unbind test's helpers for PHONE: platformBound to prepare
 * the account, and unbindTheOpenedPlatform to drive the screen that tapping trip81 opens. The
 * settings screen is opened by its ARouter route, and its channel list is checked by the texts of
 * its groups.
 */
package ltd.deepblue.eip.ui.activity.Setting;

import static org.junit.Assert.*;

import android.view.View;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ltd.deepblue.eip.AppRun;
import ltd.deepblue.eip.Views;
import ltd.deepblue.eip.ui.activity.ScreenSteps;

/** The new receive-invoice settings: the channels by group from the server's configuration, a bound one opens its unbinding. */
@RunWith(RobolectricTestRunner.class)
public class NewReceiveInvoiceSettingActivityTest {
    private static final String PHONE = "13800000082";

    @Before
    public void signIn() throws Exception {
        UnbindReceiveInvoiceActivityTest.platformBound(PHONE);
    }

    @After
    public void stopServer() {
        AppRun.stopServer();
    }

    @Test
    public void theChannelsByGroupAndABoundOneOpensItsUnbinding() throws Exception {
        NewReceiveInvoiceSettingActivity settings = ScreenSteps.route("/App/Setting/NewReceiveInvoiceSetting", NewReceiveInvoiceSettingActivity.class);
        View list = settings.binding.recyclerView;
        // laidOut forces a layout so the rows exist as views; the wait ends once trip81's row
        // appears.
        ScreenSteps.waitFor("the channels", () -> !Views.withText(ScreenSteps.laidOut(list), "trip81").isEmpty());
        assertFalse(Views.withText(list, "邮箱").isEmpty());
        assertFalse(Views.withText(list, "平台").isEmpty());
        assertFalse(Views.withText(list, "未绑定").isEmpty()); // the shopping platform
        // Tapping the bound channel must open its unbinding screen, which the helper then drives
        // to the end.
        Views.tap(list, "trip81");
        UnbindReceiveInvoiceActivityTest.unbindTheOpenedPlatform(PHONE);
    }
}
