package ltd.deepblue.eip.ui.activity;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ltd.deepblue.wallet.R;
import ltd.deepblue.eip.Views;
import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class SMSInvoiceActivityTest {

    @Before
    public void pauseFrames() {
        UserSteps.framesOnlyAsTimePasses();
    }

    @After
    public void stopServer() {
        StubServer.stop();
    }

    @Test
    public void aPastedInvoiceTextMessageCreatesTheInvoice() throws Exception {
        SMSInvoiceActivity sms = CaptureSteps.signedInOn("13900000003", SMSInvoiceActivity.class);

        ((EditText) sms.findViewById(R.id.edit_sms)).setText("【电子发票】您的发票已开具，发票代码:044001900333，发票号码:33334444，"
                + "开票日期:2024年03月01日，金额:66.00元，校验码:12345678901234567890");
        sms.findViewById(R.id.btn_getSms).performClick();

        Views.await(() -> CaptureSteps.invoices("13900000003").size() == 1);
        assertEquals("33334444", CaptureSteps.invoices("13900000003").get(0).get("InvoiceNumber").getAsString());
        Views.await(() -> "新增1张".equals(CaptureSteps.lastToast()));
        assertEquals("新增1张", CaptureSteps.lastToast());

        Invoicing.sync(); // as the server's push of the change has the app do
        RecyclerView list = sms.binding.recyclerView;
        Views.await(() -> Invoicing.rows(list) == 2);
        assertEquals(2, Invoicing.rows(list)); // the day's heading and the invoice
    }
}
