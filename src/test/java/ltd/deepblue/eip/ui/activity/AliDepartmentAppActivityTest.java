package ltd.deepblue.eip.ui.activity;

import static org.junit.Assert.assertEquals;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import ltd.deepblue.eip.AppRun;
import ltd.deepblue.eip.TestApp;
import ltd.deepblue.wallet.R;
import server.StubServer;
import server.TestServer;

@RunWith(RobolectricTestRunner.class)
public class AliDepartmentAppActivityTest {

    @After
    public void stopServer() {
        StubServer.stop();
    }

    @Test
    public void importingFromAlipayWithoutAlipayOnTheDeviceSaysSoAndImportsNothing() throws Exception {
        AppRun.startServer();
        TestApp.user("13900000006");
        AliDepartmentAppActivity ali = Robolectric.buildActivity(AliDepartmentAppActivity.class).setup().get();

        ali.findViewById(R.id.btnOpenAli).performClick();

        TestApp.waitFor(() -> TestApp.lastToast() != null);
        assertEquals("支付宝未安装", TestApp.lastToast());
        assertEquals(0, TestServer.invoices("13900000006").size());
    }
}
