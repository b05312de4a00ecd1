package ltd.deepblue.eip.ui.activity;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;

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
public class SMSInvoiceActivityTest {

    @After
    public void stopServer() {
        StubServer.stop();
    }

    @Test
    public void aPastedInvoiceTextMessageCreatesTheInvoice() throws Exception {
        AppRun.startServer();
        TestApp.user("13900000003");
        SMSInvoiceActivity sms = Robolectric.buildActivity(SMSInvoiceActivity.class).setup().get();

        ((EditText) sms.findViewById(R.id.edit_sms)).setText("【电子发票】您的发票已开具，发票代码:044001900333，发票号码:33334444，"
                + "开票日期:2024年03月01日，金额:66.00元，校验码:12345678901234567890");
        sms.findViewById(R.id.btn_getSms).performClick();

        TestApp.waitFor(() -> TestServer.invoices("13900000003").size() == 1);
        assertEquals("33334444", TestServer.invoices("13900000003").get(0).get("InvoiceNumber").getAsString());
        TestApp.waitFor(() -> "新增1张".equals(TestApp.lastToast()));
    }
}
