/*
 * Covers the recycle bin screen and the two screens it leads to. Invoices are deleted on the
 * server with DeleteType 0 and synced, so they appear in the bin. The tests then restore one
 * through a row's dialog menu, search the bin and delete the found invoice for good, and restore
 * and delete on the multi-select screen. Results are read back through held, which queries with
 * WithDelete: a restored invoice shows DeleteType 0, a binned one is still listed, and one deleted
 * for good returns an empty array.
 */
package ltd.deepblue.eip.ui.activity;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonArray;

import java.lang.reflect.Field;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import ltd.deepblue.eip.AppRun;
import ltd.deepblue.eip.Views;
import ltd.deepblue.eip.http.model.invoice.InvoiceItemModel;
import ltd.deepblue.eip.ui.adapter.Invoice.Item.InvoiceItemTypeFour;
import ltd.deepblue.eip.ui.adapter.Invoice.Item.InvoiceItemTypeThree;
import ltd.deepblue.wallet.R;

/** The recycle bin lists the deleted invoices: one is restored from its row's menu; searched and deleted for good; restored and deleted on its multi-select screen. */
@RunWith(RobolectricTestRunner.class)
public class InvoiceRecycleBinActivityTest {

    /** ARouter takes its context once a JVM, from the first test's application: the screens' own navigation() is to start from this test's. */
    @Before
    public void routeFromThisApp() throws Exception {
        // The field is static, so passing null to set below targets the class itself rather than
        // an instance.
        Field context = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
        context.setAccessible(true);
        context.set(null, RuntimeEnvironment.getApplication());
    }

    @After
    public void stopServer() {
        AppRun.stopServer();
    }

    @Test
    public void listsTheDeletedInvoiceAndRestoresIt() throws Exception {
        List<InvoiceItemModel> invoices = Invoicing.userWithInvoices("13800000102", "丙公司", "丁公司");
        String deleted = invoices.get(0).Id;
        // DeleteType 0 moves the invoice to the bin rather than removing it. The sync then brings
        // the app's copy up to date before the bin opens.
        Invoicing.server("Invoice/DeleteInvoices", "\"Ids\":[\"" + deleted + "\"],\"DeleteType\":0");
        Invoicing.sync();

        ARouter.getInstance().build("/App/RecyclerBin").navigation(Invoicing.caller());
        InvoiceRecycleBinActivity bin = Invoicing.next(InvoiceRecycleBinActivity.class);
        RecyclerView list = bin.findViewById(R.id.recyclerView);
        Invoicing.waitFor(() -> Invoicing.rows(list) == 1);

        Invoicing.row(list, 0).performClick();
        RecyclerView menu = ShadowDialog.getLatestDialog().findViewById(R.id.RecyclerView);
        // In the row's menu, item 0 restores and item 1 deletes for good (used in the search
        // test). A confirm dialog follows either one.
        Invoicing.row(menu, 0).performClick();
        Invoicing.confirm();
        // The restore completes asynchronously, so the server is polled until the query without
        // WithDelete returns the invoice again.
        Invoicing.waitFor(() -> {
            try {
                return Invoicing.server("Invoice/GetInvoicesById", "\"InvoiceIds\":[\"" + deleted + "\"]")
                        .getAsJsonArray("Data").size() == 1;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        assertEquals(0, Invoicing.server("Invoice/GetInvoicesById", "\"InvoiceIds\":[\"" + deleted + "\"]")
                .getAsJsonArray("Data").get(0).getAsJsonObject().get("DeleteType").getAsInt());
    }

    @Test
    public void searchesTheBinAndDeletesTheFoundInvoiceForGood() throws Exception {
        // There are two binned invoices, and the keyword typed below is expected to match only one
        // seller.
        InvoiceRecycleBinActivity bin = binWithDeleted("13800000162", "戊公司", "己公司");
        bin.findViewById(R.id.search_button).performClick();
        SearchRecycleBinActivity search = Invoicing.next(SearchRecycleBinActivity.class);
        ((EditText) search.findViewById(R.id.keywordEdit)).setText("戊");
        RecyclerView found = search.findViewById(R.id.recyclerView);
        Invoicing.waitFor(() -> Invoicing.rows(found) == 1);
        // Rows in the search adapter are InvoiceItemTypeThree wrappers whose model is the invoice.
        // The cast fails if the adapter holds any other item type.
        InvoiceItemModel invoice = ((InvoiceItemTypeThree) ((BaseQuickAdapter) found.getAdapter()).getData().get(0)).model;
        assertEquals("戊公司", invoice.InvoiceCompany);

        Invoicing.row(found, 0).performClick();
        RecyclerView menu = ShadowDialog.getLatestDialog().findViewById(R.id.RecyclerView);
        Invoicing.row(menu, 1).performClick();
        Invoicing.confirm();
        // Deleted for good means that even the WithDelete query returns nothing.
        Invoicing.waitFor(() -> held(invoice.Id).size() == 0);
    }

    @Test
    public void restoresOneAndDeletesAnotherOnTheMultiSelectScreen() throws Exception {
        InvoiceRecycleBinActivity bin = binWithDeleted("13800000163", "壬公司", "癸公司");
        bin.findViewById(R.id.multiButton).performClick();
        InvoiceRecyclerbinMultiSelectActivity multi = Invoicing.next(InvoiceRecyclerbinMultiSelectActivity.class);
        RecyclerView list = multi.findViewById(R.id.RecyclerView);
        List<?> rows = ((BaseQuickAdapter) list.getAdapter()).getData();
        // Both ids are read from the adapter's InvoiceItemTypeFour items before any action, so the
        // checks below name the exact invoices acted on.
        String restored = ((InvoiceItemTypeFour) rows.get(0)).model.Id, deleted = ((InvoiceItemTypeFour) rows.get(1)).model.Id;
        android.view.View menu = multi.findViewById(R.id.layout_BottomNavigationMenuView);

        Invoicing.row(list, 0).performClick();
        Views.tap(menu, "还原");
        Invoicing.confirm();
        // A restored invoice stays on the server with DeleteType back at 0.
        Invoicing.waitFor(() -> held(restored).get(0).getAsJsonObject().get("DeleteType").getAsInt() == 0);

        Invoicing.row(list, 0).performClick();
        Invoicing.row(list, 1).performClick();
        Views.tap(menu, "删除");
        Invoicing.confirm();
        Invoicing.waitFor(() -> held(deleted).size() == 0);
        // The restored invoice must survive the other one's permanent delete, so its held array
        // still has one entry.
        assertEquals(1, held(restored).size());
    }

    /** A person whose invoices of these sellers are all in the recycle bin, the bin open and listing them. */
    private static InvoiceRecycleBinActivity binWithDeleted(String phone, String... sellers) throws Exception {
        // Each seller's invoice is binned by its own request, and the method returns only once the
        // bin shows one row per seller. Callers can therefore act on the rows at once.
        List<InvoiceItemModel> invoices = Invoicing.userWithInvoices(phone, sellers);
        for (InvoiceItemModel invoice : invoices) {
            Invoicing.server("Invoice/DeleteInvoices", "\"Ids\":[\"" + invoice.Id + "\"],\"DeleteType\":0");
        }
        Invoicing.sync();
        ARouter.getInstance().build("/App/RecyclerBin").navigation(Invoicing.caller());
        InvoiceRecycleBinActivity bin = Invoicing.next(InvoiceRecycleBinActivity.class);
        RecyclerView list = bin.findViewById(R.id.recyclerView);
        Invoicing.waitFor(() -> Invoicing.rows(list) == sellers.length);
        return bin;
    }

    /** The server's copy of the invoice, deleted or not (empty once deleted for good). */
    private static JsonArray held(String id) {
        // Errors become AssertionError, so the helper fits inside waitFor lambdas without a throws
        // clause.
        try {
            return Invoicing.server("Invoice/GetInvoicesById", "\"InvoiceIds\":[\"" + id + "\"],\"WithDelete\":true").getAsJsonArray("Data");
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
