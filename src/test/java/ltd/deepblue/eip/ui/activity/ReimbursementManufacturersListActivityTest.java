/*
 * Checks that the vendor list shows a vendor added on the server side and that tapping it starts
 * WebViewActivity. The URL it opens is the vendor's ActionParameter with its placeholders filled
 * from the intent's extras and the vendor's Id.
 */
package ltd.deepblue.eip.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ltd.deepblue.eip.AppRun;
import ltd.deepblue.eip.Views;
import ltd.deepblue.wallet.R;
import server.ServerSide;

/** The reimbursement vendors list shows the vendors the server offers; a tap opens the vendor's page for the enterprise. */
@RunWith(RobolectricTestRunner.class)
public class ReimbursementManufacturersListActivityTest {

    @After
    public void stopServer() {
        AppRun.stopServer();
    }

    @Test
    public void listsTheVendorsAndOpensOnesPageForTheEnterprise() throws Exception {
        Invoicing.userWithInvoices("13800000109");
        // The template holds three placeholders, {[isadmin]}, {[enterpriseid]} and
        // {[reimVendorid]}, which the screen fills on tap.
        ServerSide.admin("ReimVendor", JsonParser.parseString("{\"Id\":7,\"Name\":\"云报销\",\"ReimActionType\":1,"
                + "\"ActionParameter\":\"http://127.0.0.1/reim?admin={[isadmin]}&e={[enterpriseid]}&v={[reimVendorid]}\"}").getAsJsonObject());

        // These extras supply the admin flag and the enterprise id that fill the first two
        // placeholders.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReimbursementManufacturersListActivity.class)
                .putExtra("mIsAdmin", true).putExtra("mEnterpriseId", "E1");
        ReimbursementManufacturersListActivity vendors = Invoicing.open(ReimbursementManufacturersListActivity.class, intent);
        RecyclerView list = vendors.findViewById(R.id.rv_manufacturers_list);
        // The list loads asynchronously, so the test waits until the adapter holds exactly the
        // single vendor.
        Invoicing.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        Views.find(Invoicing.row(list, 0), "云报销");

        Invoicing.row(list, 0).performClick();
        Intent page = shadowOf(vendors).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        // Worked through: admin={[isadmin]} becomes true, e={[enterpriseid]} becomes E1, and
        // v={[reimVendorid]} becomes 7 from the vendor's Id.
        assertEquals("http://127.0.0.1/reim?admin=true&e=E1&v=7", page.getStringExtra("url"));
    }
}
