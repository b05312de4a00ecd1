/*
 * Checks the folder filter of the invoice tab. The test creates a user with two invoices, makes a
 * 差旅 folder on the server and moves only the first invoice into it. It then launches the main
 * screen on the 票夹 tab. Picking the folder in the left drawer must hide the invoice left outside
 * and keep the moved one, with the folder's name, on the tab.
 */
package ltd.deepblue.eip.ui.activity;

import android.view.Gravity;
import android.view.View;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ltd.deepblue.eip.AppRun;
import ltd.deepblue.eip.Views;
import ltd.deepblue.eip.http.model.invoice.InvoiceItemModel;
import ltd.deepblue.wallet.R;

/** A folder picked in the invoice tab's drawer: the tab lists that folder's invoices under its name. */
@RunWith(RobolectricTestRunner.class)
public class FolderDrawerTest {

    /**
     * Shuts the server down after the test, pass or fail.
     */
    @After
    public void stopServer() {
        AppRun.stopServer();
    }

    @Test
    public void pickingAFolderListsItsInvoices() throws Exception {
        // The invoices are told apart by company text on screen, so the two names must differ.
        List<InvoiceItemModel> invoices = Invoicing.userWithInvoices("13800000125", "未公司", "申公司");
        String folder = Invoicing.server("Folder/CreateFolder", "\"Name\":\"差旅\"").getAsJsonObject("Data").get("Id").getAsString();
        String moved = invoices.get(0).InvoiceCompany, stays = invoices.get(1).InvoiceCompany;
        // Only the first invoice gets the folder's id; the sync that follows runs before the
        // screen is launched.
        Invoicing.server("Invoice/UpdateInvoices", "\"UpdateInvoiceType\":1,\"Invoices\":[{\"Id\":\"" + invoices.get(0).Id
                + "\",\"InvoiceFolderId\":\"" + folder + "\"}]");
        Invoicing.sync();

        MainActivity main = (MainActivity) new AppRun(null).launch(3);
        View screen = main.getWindow().getDecorView();
        Views.tap(screen, "票夹");
        // The unfiled invoice is awaited first: its presence shows that the full list has loaded,
        // so its later absence can only come from the folder pick.
        Invoicing.waitFor(() -> !Views.withText(screen, stays).isEmpty());
        // (its button opens it in InvoiceManageFragment3Test)
        main.getDrawerLayout().openDrawer(Gravity.LEFT, false);
        View drawer = main.findViewById(R.id.fragment_left);
        // The folder label is awaited across the whole laid-out window, but tapped inside the
        // drawer's view only.
        Invoicing.waitFor(() -> !Views.withText(ScreenSteps.laidOut(screen), "差旅").isEmpty());
        Views.tap(drawer, "差旅");

        Invoicing.waitFor(() -> Views.withText(screen, stays).isEmpty());
        // The checks use the tab fragment's own view, so the 差旅 label in the drawer cannot satisfy
        // them.
        View tab = main.getManageFragment().getView();
        Views.find(tab, moved);
        Views.find(tab, "差旅");
    }
}
