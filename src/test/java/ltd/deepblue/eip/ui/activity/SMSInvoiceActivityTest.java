/*
 * Pastes invoice SMS texts into the SMS capture screen and checks that each creates a server
 * invoice and a toast. It then moves the first invoice's recorded time to an earlier month and
 * syncs. The list should now group its rows under month headings, newest month first. Finally,
 * tapping the earlier invoice opens its details as the second of the screen's two invoices. The
 * setup step before each test runs ahead of the screen opening.
 */
package ltd.deepblue.eip.ui.activity;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import ltd.deepblue.eip.AppRun;
import ltd.deepblue.wallet.R;
import ltd.deepblue.eip.Views;
import server.ServerSide;

@RunWith(RobolectricTestRunner.class)
public class SMSInvoiceActivityTest {

    @Before
    public void pauseFrames() {
        UserSteps.framesOnlyAsTimePasses();
    }

    @After
    public void stopServer() {
        AppRun.stopServer();
    }

    @Test
    public void pastedInvoiceTextMessagesCreateTheInvoicesListedUnderTheirHeadings() throws Exception {
        // Signs the phone in and opens the SMS screen for that user.
        SMSInvoiceActivity sms = CaptureSteps.signedInOn("13900000003", SMSInvoiceActivity.class);

        receive(sms, "044001900333", "33334444", "2024年03月01日");
        Views.await(() -> CaptureSteps.invoices("13900000003").size() == 1);
        assertEquals("33334444", CaptureSteps.invoices("13900000003").get(0).get("InvoiceNumber").getAsString());
        // The toast is awaited first, because it appears only after the server answers.
        Views.await(() -> "新增1张".equals(CaptureSteps.lastToast()));
        assertEquals("新增1张", CaptureSteps.lastToast());
        // that one was recorded in an earlier month: the list groups by the month an invoice was recorded
        ServerSide.recorded("13900000003", "33334444", "2025-06-15 10:00:00");
        // The second invoice is recorded now, so it falls under the current month's heading.
        receive(sms, "044001900444", "55556666", "2024年04月02日");
        Views.await(() -> CaptureSteps.invoices("13900000003").size() == 2);

        Invoicing.sync(); // as the server's push of the change has the app do
        RecyclerView list = sms.binding.recyclerView;
        Views.await(() -> !Views.withText(list, "2025年06月(1张)").isEmpty()); // frames draw the list as it reloads
        // Four rows: the current-month heading, the second invoice, the earlier month's heading,
        // and the first invoice.
        assertEquals(4, Invoicing.rows(list));
        // The expected heading is built from today's date in the same "yyyy年MM月" pattern.
        String thisMonth = new SimpleDateFormat("yyyy年MM月", Locale.CHINA).format(new Date());
        assertEquals(thisMonth + "(1张)", heading(list, 0));
        assertEquals("2025年06月(1张)", heading(list, 2));

        UserSteps.configsFetched(); // as the app's start fetches them
        // Row 3 is the earlier invoice. Headings are not counted, so the details screen shows
        // "2/2".
        Invoicing.row(list, 3).performClick(); // the earlier invoice, the second of the screen's two
        InvoiceDetailsActivity details = Invoicing.next(InvoiceDetailsActivity.class);
        assertEquals("2/2", Invoicing.text(details, R.id.tv_page));
    }

    private static void receive(SMSInvoiceActivity sms, String code, String number, String date) {
        ((EditText) sms.findViewById(R.id.edit_sms)).setText("【电子发票】您的发票已开具，发票代码:" + code + "，发票号码:" + number + "，"
                + "开票日期:" + date + "，金额:66.00元，校验码:12345678901234567890");
        sms.findViewById(R.id.btn_getSms).performClick();
    }

    private static String heading(RecyclerView list, int position) {
        // Reads the month heading view of the row at that adapter position.
        return ((TextView) Invoicing.row(list, position).findViewById(R.id.tv_create_month)).getText().toString();
    }
}
