/*
 * Edits an invoice from its details screen and checks the result on the server. Invoices made for
 * a new user are cached in the session under "InvoiceManageFragment3". The details screen starts
 * on index 0 of that list, and its more menu opens the editor. After saving, the invoice is
 * fetched back by its id so its purpose and amount can be compared.
 */
package ltd.deepblue.eip.ui.activity;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonObject;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ltd.deepblue.eip.AppRun;
import ltd.deepblue.eip.Views;
import ltd.deepblue.eip.http.model.invoice.InvoiceItemModel;
import ltd.deepblue.eip.session.SessionCache;
import ltd.deepblue.wallet.R;

/** Editing an invoice from its details: the amount and remarks typed are saved on the server. */
@RunWith(RobolectricTestRunner.class)
public class EditInvoiceActivityTest {

    @After
    public void stopServer() {
        AppRun.stopServer();
    }

    @Test
    public void editsTheAmountAndRemarksAndSaves() throws Exception {
        List<InvoiceItemModel> invoices = Invoicing.userWithInvoices("13800000107", "辛公司");
        // The list is cached under the same key the start call passes next, and index 0 refers
        // into it, so this put has to come first.
        SessionCache.getInstance().putInvoiceItems("InvoiceManageFragment3", invoices);
        InvoiceDetailsActivity.start(Invoicing.caller(), "InvoiceManageFragment3", 0);
        InvoiceDetailsActivity details = Invoicing.next(InvoiceDetailsActivity.class);
        Invoicing.tapMoreMenu(details, R.id.ll_edit);

        EditInvoiceActivity edit = Invoicing.next(EditInvoiceActivity.class);
        ((EditText) edit.findViewById(R.id.ed_sum)).setText("88.00");
        ((EditText) edit.findViewById(R.id.ed_remarks)).setText("差旅报销");
        Views.tap(edit.getWindow().getDecorView(), "保存");
        // The server is queried only after the editor finishes, so the save has been sent by then.
        Invoicing.waitFor(edit::isFinishing);

        JsonObject saved = Invoicing.server("Invoice/GetInvoicesById", "\"InvoiceIds\":[\"" + invoices.get(0).Id + "\"]")
                .getAsJsonArray("Data").get(0).getAsJsonObject();
        assertEquals("差旅报销", saved.get("InvoicePurpose").getAsString());
        // The amount comes back as a double, and the 0.001 delta lets the text "88.00" match 88.0.
        assertEquals(88.0, saved.get("Amount").getAsDouble(), 0.001);
    }
}
