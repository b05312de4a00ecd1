/*
 * Checks the print history screen against the server's print records. Two print previews of one
 * invoice are requested straight from the server, creating two records, and the routed screen must
 * then show two rows, the first marked 未打印. A long press with a menu tap marks the first row
 * printed, which is checked on screen and on the server's first record. A confirmed delete of the
 * second row must leave one row and one record.
 */
package ltd.deepblue.eip.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.JsonArray;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ltd.deepblue.eip.AppRun;
import ltd.deepblue.eip.Views;
import ltd.deepblue.eip.http.model.invoice.InvoiceItemModel;
import ltd.deepblue.wallet.R;

/** The print history lists the print records; one is marked printed and one deleted from a row's menu. */
@RunWith(RobolectricTestRunner.class)
public class InvoicePrintListHistoryActivityTest {

    @After
    public void stopServer() {
        AppRun.stopServer();
    }

    @Test
    public void listsPrintRecordsMarksOnePrintedAndDeletesOne() throws Exception {
        List<InvoiceItemModel> invoices = Invoicing.userWithInvoices("13800000105", "己公司");
        String ids = "\"InvoiceIds\":[\"" + invoices.get(0).Id + "\"]";
        // Each PreviewInvoicePrint call adds one record, so these two calls give the two rows
        // waited for below.
        Invoicing.server("Invoice/PreviewInvoicePrint", ids);
        Invoicing.server("Invoice/PreviewInvoicePrint", ids);

        ARouter.getInstance().build("/App/Invoice/InvoicePrintListHistoryActivity").navigation(Invoicing.caller());
        InvoicePrintListHistoryActivity history = Invoicing.next(InvoicePrintListHistoryActivity.class);
        RecyclerView list = history.findViewById(R.id.recyclerView);
        Invoicing.waitFor(() -> Invoicing.rows(list) == 2);
        Views.find(Invoicing.row(list, 0), "未打印");

        Invoicing.row(list, 0).performLongClick();
        Invoicing.tapInDialog("设为已打印");
        Invoicing.waitFor(() -> Views.withText(Invoicing.row(list, 0), "已打印").size() == 1);
        // This relies on the server returning records in the same order as the screen's rows, so
        // index 0 is the row just marked.
        assertTrue(records().get(0).getAsJsonObject().get("HadPrint").getAsBoolean());

        Invoicing.row(list, 1).performLongClick();
        Invoicing.tapInDialog("删除");
        Invoicing.confirm();
        Invoicing.waitFor(() -> Invoicing.rows(list) == 1);
        assertEquals(1, records().size());
    }

    private static JsonArray records() {
        // Returns the Data array of print records. Errors become AssertionError, so the helper
        // works in waitFor lambdas and assertions without a throws clause.
        try {
            return Invoicing.server("Invoice/GetInvoicePrintRecords", "").getAsJsonArray("Data");
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
