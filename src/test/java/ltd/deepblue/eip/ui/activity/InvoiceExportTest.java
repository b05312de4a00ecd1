/*
 * Opens the details of a single invoice and exports it by e-mail. The test takes the export item
 * of the more menu, waits for the export board's 邮箱 choice and types an address. It then sends and
 * polls the server's Outbox until a mail to that address appears.
 */
package ltd.deepblue.eip.ui.activity;

import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonObject;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import ltd.deepblue.eip.AppRun;
import ltd.deepblue.eip.Views;
import ltd.deepblue.eip.http.model.invoice.InvoiceItemModel;
import ltd.deepblue.eip.session.SessionCache;
import ltd.deepblue.wallet.R;
import server.ServerSide;

/** Export from an invoice's details: the export board's e-mail choice sends the invoice to the address typed. */
@RunWith(RobolectricTestRunner.class)
public class InvoiceExportTest {

    /**
     * Shuts the server down after the test, pass or fail.
     */
    @After
    public void stopServer() {
        AppRun.stopServer();
    }

    @Test
    public void exportsTheShownInvoiceByEmail() throws Exception {
        List<InvoiceItemModel> invoices = Invoicing.userWithInvoices("13800000106", "庚公司");
        SessionCache.getInstance().putInvoiceItems("InvoiceManageFragment3", invoices);
        InvoiceDetailsActivity.start(Invoicing.caller(), "InvoiceManageFragment3", 0);
        InvoiceDetailsActivity details = Invoicing.next(InvoiceDetailsActivity.class);

        Invoicing.tapMoreMenu(details, R.id.ll_move_export);
        // The null check comes first, so polling before any dialog exists yields false rather than
        // throwing.
        Invoicing.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && !Views.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "邮箱").isEmpty());
        Invoicing.tapInDialog("邮箱");
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.ed_input_emial)).setText("boss@example.com");
        Invoicing.tapInDialog("发送");
        // Scans the Outbox rows of every user ("*") for one addressed to the typed address.
        Invoicing.waitFor(() -> {
            for (JsonObject mail : ServerSide.rows("*", "Outbox")) {
                if ("boss@example.com".equals(mail.get("To").getAsString())) return true;
            }
            return false;
        });
        // The 下载 check accepts any Outbox row, not only the one found above.
        assertTrue(ServerSide.rows("*", "Outbox").stream().anyMatch(m -> m.get("Body").getAsString().contains("下载")));
    }
}
