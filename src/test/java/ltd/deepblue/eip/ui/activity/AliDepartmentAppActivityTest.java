/*
 * Signs a user in on the Alipay import screen and taps its open button on a device without Alipay.
 * It checks for the not-installed toast and that the server holds no invoices for the user. Frames
 * advance only as time passes, and the server is stopped afterwards.
 */
package ltd.deepblue.eip.ui.activity;

import static org.junit.Assert.assertEquals;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ltd.deepblue.eip.AppRun;
import ltd.deepblue.wallet.R;
import ltd.deepblue.eip.Views;

@RunWith(RobolectricTestRunner.class)
public class AliDepartmentAppActivityTest {

    @Before
    public void pauseFrames() {
        UserSteps.framesOnlyAsTimePasses();
    }

    @After
    public void stopServer() {
        AppRun.stopServer();
    }

    @Test
    public void importingFromAlipayWithoutAlipayOnTheDeviceSaysSoAndImportsNothing() throws Exception {
        AliDepartmentAppActivity ali = CaptureSteps.signedInOn("13900000006", AliDepartmentAppActivity.class);

        ali.findViewById(R.id.btnOpenAli).performClick();

        // The toast may appear late, so this waits for any toast before comparing its text.
        Views.await(() -> CaptureSteps.lastToast() != null);
        assertEquals("支付宝未安装", CaptureSteps.lastToast());
        assertEquals(0, CaptureSteps.invoices("13900000006").size());
    }
}
