/*
 * Opens the search screen by its ARouter path twice. The first time it waits for the hint rows,
 * searches a typed keyword and checks the single invoice result. After finishing, it reopens the
 * screen and repeats the search from the history row. firstRow reads the adapter's data rather
 * than views, so the checks do not depend on layout.
 */
package ltd.deepblue.eip.ui.activity;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ltd.deepblue.eip.AppRun;
import ltd.deepblue.eip.Views;
import ltd.deepblue.eip.ui.adapter.entity.invoice.InvoiceItem2;
import ltd.deepblue.wallet.R;

/** Search: the hints show first, a keyword finds its invoice, and on coming back the keyword is in the history, where a tap searches it again. */
@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {

    @After
    public void stopServer() {
        AppRun.stopServer();
    }

    @Test
    public void searchesByKeywordAndAgainFromTheHistory() throws Exception {
        Invoicing.userWithInvoices("13800000108", "壬公司", "癸公司");
        ARouter.getInstance().build("/App/Search").navigation(Invoicing.caller());
        SearchActivity search = Invoicing.next(SearchActivity.class);
        RecyclerView list = search.findViewById(R.id.RecyclerView);
        // Two rows before any search, with the 快捷类型搜索 hint first.
        Invoicing.waitFor(() -> Invoicing.rows(list) == 2);
        Views.find(Invoicing.row(list, 0), "快捷类型搜索");

        EditText keyword = search.findViewById(R.id.ed_content);
        keyword.setText("壬");
        // Sending IME_ACTION_SEARCH runs the query the way the keyboard's search key would.
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Checks the row's type as well as the count, so a single non-invoice row does not end the
        // wait.
        Invoicing.waitFor(() -> Invoicing.rows(list) == 1 && firstRow(list) instanceof InvoiceItem2);
        assertEquals("壬公司", ((InvoiceItem2) firstRow(list)).model.InvoiceCompany);
        search.finish();

        ARouter.getInstance().build("/App/Search").navigation(Invoicing.caller());
        SearchActivity again = Invoicing.next(SearchActivity.class);
        RecyclerView hints = again.findViewById(R.id.RecyclerView);
        // Four rows on return: the two hints, then the 搜索历史 header at 2 and the 壬 entry at 3.
        Invoicing.waitFor(() -> Invoicing.rows(hints) == 4);
        Views.find(Invoicing.row(hints, 2), "搜索历史");
        Views.find(Invoicing.row(hints, 3), "壬");
        // Clicking the history entry repeats the search without typing.
        Invoicing.row(hints, 3).performClick();
        Invoicing.waitFor(() -> Invoicing.rows(hints) == 1 && firstRow(hints) instanceof InvoiceItem2);
        assertEquals("壬公司", ((InvoiceItem2) firstRow(hints)).model.InvoiceCompany);
    }

    private static Object firstRow(RecyclerView list) {
        // Reads the adapter's backing list, so it throws on an empty list; callers test the row
        // count first, and && skips this call when that test fails.
        return ((BaseQuickAdapter) list.getAdapter()).getData().get(0);
    }
}
