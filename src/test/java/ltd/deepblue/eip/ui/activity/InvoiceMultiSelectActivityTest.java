/*
 * Drives the multi-select activity in two ways. The first test runs the list page's query so the
 * cache is filled, then opens the screen through its route. It ticks the first row and uses the
 * bottom menu, by child index, to reimburse, print, move to a folder, remark and delete. Each
 * result is checked either in the started intent or in the server's copy of the invoice, read
 * through the field helper. The second test starts from the main activity's invoice tab, deletes
 * one row through the multi-select taps, and expects the tab's list to shrink by one after a sync.
 */
package ltd.deepblue.eip.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.JsonObject;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import ltd.deepblue.eip.AppRun;
import ltd.deepblue.eip.Views;
import ltd.deepblue.eip.api.UiActionConfigCache;
import ltd.deepblue.eip.database.InvoiceQuery;
import ltd.deepblue.eip.http.model.invoice.InvoiceItemModel;
import ltd.deepblue.eip.http.request.invoice.GetInvoicesRequest;
import ltd.deepblue.wallet.R;

/** The list's multi-select screen: a ticked invoice is reimbursed, printed, moved to a folder, remarked and deleted. */
@RunWith(RobolectricTestRunner.class)
public class InvoiceMultiSelectActivityTest {

    @After
    public void stopServer() {
        AppRun.stopServer();
    }

    @Test
    public void actsOnTheTickedInvoice() throws Exception {
        Invoicing.userWithInvoices("13800000161", "庚公司", "辛公司");
        // The folder is created on the server before the sync, so the move dialog can list it. Its
        // id is kept to compare later with the invoice's InvoiceFolderId.
        String folder = Invoicing.server("Folder/CreateFolder", "\"Name\":\"差旅\"").getAsJsonObject("Data").get("Id").getAsString();
        Invoicing.sync();
        GetInvoicesRequest shown = new GetInvoicesRequest();
        shown.PageName = "InvoiceManageFragment"; // the list screen's query fills the cache the screen reads
        // blockingFirst waits for the first emission, so the invoices are in hand before the
        // screen opens. The test treats the first entry's id as the invoice shown in row 0.
        List<InvoiceItemModel> invoices = InvoiceQuery.queryInvoicesByRequest(shown).blockingFirst().Data.DataList;
        String id = invoices.get(0).Id;
        ARouter.getInstance().build("/App/InvoiceMulti").withInt("position", -1).withString("pageName", "InvoiceManageFragment")
                .withTransition(0, 0).navigation();
        InvoiceMultiSelectActivity multi = Invoicing.next(InvoiceMultiSelectActivity.class);
        RecyclerView list = multi.findViewById(R.id.RecyclerView);
        ViewGroup menu = multi.findViewById(R.id.layout_BottomNavigationMenuView);

        Invoicing.row(list, 0).performClick();
        Views.find(multi.getWindow().getDecorView(), "已选择1张");
        // Menu actions are chosen by child index, so reordering the bottom menu changes what each
        // index triggers. Here 0 is remark, 2 reimburse, 3 print, 4 move to a folder and 5 delete.
        menu.getChildAt(2).performClick(); // reimburse
        Intent reimburse = shadowOf(multi).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), reimburse.getComponent().getClassName());
        // With a single ticked invoice, its id ends the reimburse URL with no separator after it.
        assertTrue(reimburse.getStringExtra("url").endsWith("invoiceIds=" + id));
        menu.getChildAt(3).performClick(); // print
        Intent print = shadowOf(multi).getNextStartedActivity();
        assertEquals(PreviewPrintingActivity.class.getName(), print.getComponent().getClassName());
        assertTrue(print.getStringExtra("mSelectedList").contains(id));
        // After printing, the selection is expected to drop to zero. That is why row 0 is ticked
        // again before the move.
        Invoicing.waitFor(() -> Views.withText(multi.getWindow().getDecorView(), "已选择0张").size() == 1);

        Invoicing.row(list, 0).performClick();
        menu.getChildAt(4).performClick(); // move to a folder
        Invoicing.tapInDialog("差旅");
        // The move completes asynchronously, so the server is polled until the invoice's folder id
        // equals the new folder's id.
        Invoicing.waitFor(() -> folder.equals(field(id, "InvoiceFolderId")));

        // There is no re-tick before remarking, because the selection made for the move is still
        // in place at this point.
        menu.getChildAt(0).performClick(); // remark
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.ed_remarks)).setText("出差");
        Invoicing.confirm();
        Invoicing.waitFor(() -> "出差".equals(field(id, "InvoicePurpose")));
        Invoicing.waitFor(() -> Views.withText(multi.getWindow().getDecorView(), "已选择0张").size() == 1);

        Invoicing.row(list, 0).performClick();
        menu.getChildAt(5).performClick(); // delete
        Invoicing.confirm();
        // Of the two invoices, one row remains. The server keeps the deleted invoice with
        // DeleteType "1", which field can still read because its query passes WithDelete.
        Invoicing.waitFor(() -> Invoicing.rows(list) == 1);
        assertEquals("1", field(id, "DeleteType"));
    }

    @Test
    public void theInvoiceTabDropsTheRowsDeletedInItsMultiSelect() throws Exception {
        Invoicing.userWithInvoices("13800000162", "壬公司", "癸公司");
        MainActivity main = (MainActivity) new AppRun(null).launch(3);
        Views.await(() -> UiActionConfigCache.INSTANCE.getConfigs() != null);
        View screen = main.getWindow().getDecorView();
        Views.tap(screen, "票夹");
        Views.await(() -> !Views.withText(screen, "壬公司").isEmpty());

        RecyclerView list = main.findViewById(R.id.rvInvoices);
        // The row count before the delete is kept so the later check is relative: with two rows
        // shown, one is expected afterwards.
        int shown = Invoicing.rows(list);
        Views.tap(screen, "多选");
        Views.tap(screen, "壬公司");
        Views.tap(screen, "删除");
        Invoicing.confirm();
        // The server-side capture is polled for any invoice of this user marked DeleteType 1, so
        // the delete has reached the server before the sync.
        Invoicing.waitFor(() -> CaptureSteps.invoices("13800000162").stream().anyMatch(i -> i.has("DeleteType") && i.get("DeleteType").getAsInt() == 1));
        Invoicing.sync(); // as the server's push of the change has the app do
        Views.await(() -> Invoicing.rows(list) == shown - 1 && Views.withText(screen, "壬公司").isEmpty()); // the rows, then the list laid out again
        assertEquals(shown - 1, Invoicing.rows(list));
        assertTrue(Views.withText(screen, "壬公司").isEmpty());
        Views.find(screen, "癸公司");
    }

    /** A field of the invoice as the server holds it (null when unset). */
    private static String field(String id, String name) {
        try {
            JsonObject invoice = Invoicing.server("Invoice/GetInvoicesById", "\"InvoiceIds\":[\"" + id + "\"],\"WithDelete\":true")
                    .getAsJsonArray("Data").get(0).getAsJsonObject();
            return invoice.has(name) && !invoice.get(name).isJsonNull() ? invoice.get(name).getAsString() : null;
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
