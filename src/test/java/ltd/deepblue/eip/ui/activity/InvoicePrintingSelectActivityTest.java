/*
 * Follows printing from choosing invoices to sending mail. With two invoices set up, the print
 * select screen is routed to and every row is chosen, so the OK button must read 生成打印单(2).
 * Pressing it opens the preview, which must show a 25.00 total and load the PDF into its pdf view.
 * Sharing by mailbox to an address typed into the dialog must then put a message in the server's
 * Outbox whose body gives the count, the total and the file of the user's first print record.
 */
package ltd.deepblue.eip.ui.activity;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import ltd.deepblue.eip.AppRun;
import ltd.deepblue.wallet.R;
import server.ServerSide;

/** Print: all invoices are chosen, the print made of them is previewed (its PDF downloaded) and sent by e-mail from the share board. */
@RunWith(RobolectricTestRunner.class)
public class InvoicePrintingSelectActivityTest {

    @After
    public void stopServer() {
        AppRun.stopServer();
    }

    @Test
    public void choosesInvoicesPreviewsThePrintAndMailsIt() throws Exception {
        Invoicing.userWithInvoices("13800000122", "丑公司", "午公司");
        ARouter.getInstance().build("/App/Invoice/Print").navigation(Invoicing.caller());
        InvoicePrintingSelectActivity select = Invoicing.next(InvoicePrintingSelectActivity.class);
        RecyclerView list = select.findViewById(R.id.mRecyclerView);
        Invoicing.waitFor(() -> Invoicing.rows(list) == 2);
        select.findViewById(R.id.btn_no_select).performClick();
        // The button's count follows the selection: after select-all over two rows it shows 2.
        assertEquals("生成打印单(2)", Invoicing.text(select, R.id.btnOk));
        select.findViewById(R.id.btnOk).performClick();

        PreviewPrintingActivity preview = Invoicing.next(PreviewPrintingActivity.class);
        // The summary is filled only after the preview loads, so it is polled until it ends with
        // the expected total.
        Invoicing.waitFor(() -> Invoicing.text(preview, R.id.summaryText).endsWith("合计25.00元"));
        // the print's PDF, downloaded, in the renderer stand-in (which names the file it shows)
        ViewGroup pdf = preview.findViewById(R.id.pdf_view);
        // The pdf view's first child shows text starting with "PDF\n" once the downloaded file is
        // displayed, so it is polled until then.
        Invoicing.waitFor(() -> ((TextView) pdf.getChildAt(0)).getText().toString().startsWith("PDF\n"));
        preview.findViewById(R.id.shareButton).performClick();
        Invoicing.tapInDialog("邮箱");
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.ed_input_emial)).setText("printer@example.com");
        Invoicing.confirm();
        // Mail is sent asynchronously, so the Outbox table is polled for a row addressed to the
        // typed address before its body is read.
        Invoicing.waitFor(() -> ServerSide.rows("*", "Outbox").stream().anyMatch(m -> m.get("To").getAsString().equals("printer@example.com")));
        JsonObject mail = ServerSide.rows("*", "Outbox").stream().filter(m -> m.get("To").getAsString().equals("printer@example.com")).findFirst().get();
        // The expected body embeds the File of the user's first PrintRecord, tying the mailed link
        // to the record this print created.
        assertEquals("共2张发票，合计25.00元，下载: " + ServerSide.rows("13800000122", "PrintRecord").get(0).get("File").getAsString(),
                mail.get("Body").getAsString());
    }
}
