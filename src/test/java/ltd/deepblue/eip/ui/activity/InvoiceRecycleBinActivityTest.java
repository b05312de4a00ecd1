package ltd.deepblue.eip.ui.activity;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import ltd.deepblue.eip.http.model.invoice.InvoiceItemModel;
import ltd.deepblue.wallet.R;
import server.StubServer;

/** The recycle bin lists the deleted invoices; one is restored from its row's menu. */
@RunWith(RobolectricTestRunner.class)
public class InvoiceRecycleBinActivityTest {

    @After
    public void stopServer() {
        StubServer.stop();
    }

    @Test
    public void listsTheDeletedInvoiceAndRestoresIt() throws Exception {
        List<InvoiceItemModel> invoices = Invoicing.userWithInvoices("13800000102", "丙公司", "丁公司");
        String deleted = invoices.get(0).Id;
        Invoicing.server("Invoice/DeleteInvoices", "\"Ids\":[\"" + deleted + "\"],\"DeleteType\":0");
        Invoicing.sync();

        ARouter.getInstance().build("/App/RecyclerBin").navigation(Invoicing.caller());
        InvoiceRecycleBinActivity bin = Invoicing.next(InvoiceRecycleBinActivity.class);
        RecyclerView list = bin.findViewById(R.id.recyclerView);
        Invoicing.waitFor(() -> Invoicing.rows(list) == 1);

        Invoicing.row(list, 0).performClick();
        RecyclerView menu = ShadowDialog.getLatestDialog().findViewById(R.id.RecyclerView);
        Invoicing.row(menu, 0).performClick();
        Invoicing.confirm();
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
}
