/*
 * A user with invoices creates one share through a direct server call, and the share history
 * screen is opened through the router. The test checks the single row's status and invoice-count
 * texts, opens the row, and cancels the share on its page with a confirmation. It then reads the
 * share back from the server and checks its status.
 */
package ltd.deepblue.eip.ui.activity;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ltd.deepblue.eip.AppRun;
import ltd.deepblue.eip.Views;
import ltd.deepblue.eip.http.model.invoice.InvoiceItemModel;
import ltd.deepblue.wallet.R;

/** The share history lists a share; its page shows the shared invoice, and the share is cancelled there. */
@RunWith(RobolectricTestRunner.class)
public class ShareHistoryActivityTest {

    @After
    public void stopServer() {
        AppRun.stopServer();
    }

    @Test
    public void listsAShareOpensItsInvoicesAndCancelsIt() throws Exception {
        List<InvoiceItemModel> invoices = Invoicing.userWithInvoices("13800000104", "戊公司");
        // The share holds only the first invoice, so the history list and the share's page each
        // wait for exactly one row.
        String shareId = Invoicing.server("InvoiceShare/CreateInvoiceShare", "\"InvoiceIds\":[\"" + invoices.get(0).Id + "\"]")
                .getAsJsonObject("Data").get("Id").getAsString();

        ARouter.getInstance().build("/App/ShareHistory").navigation(Invoicing.caller());
        ShareHistoryActivity history = Invoicing.next(ShareHistoryActivity.class);
        RecyclerView list = history.findViewById(R.id.mRecyclerView);
        Invoicing.waitFor(() -> Invoicing.rows(list) == 1);
        View row = Invoicing.row(list, 0);
        // Views.find is expected to locate each expected text inside the row.
        Views.find(row, "等待领取");
        Views.find(row, "1张发票");

        row.performClick();
        ShareHistoryInvoiceActivity share = Invoicing.next(ShareHistoryInvoiceActivity.class);
        RecyclerView invoicesShown = share.findViewById(R.id.mRecyclerView);
        Invoicing.waitFor(() -> Invoicing.rows(invoicesShown) == 1);
        View cancel = share.findViewById(R.id.mBtnCancel);
        assertEquals(View.VISIBLE, cancel.getVisibility());
        cancel.performClick();
        // Confirms the cancel dialog; the share page must then finish before the server is asked.
        Invoicing.confirm();
        Invoicing.waitFor(share::isFinishing);
        // The first share the server lists must report status 3 once the cancel has gone through.
        assertEquals(3, Invoicing.server("InvoiceShare/GetInvoiceShares", "").getAsJsonArray("Data").get(0)
                .getAsJsonObject().get("ShareStatus").getAsInt());
    }
}
