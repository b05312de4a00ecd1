/*
 * Checks that the receive-invoices screen builds its pager from the server's UI config. It reads
 * the first config entry's Childs as the expected tabs and waits for the adapter to have that many
 * pages. It then compares the second page's title and taps that tab. Last, it rebuilds the second
 * page's fragment from its arguments alone, as a system restore would, and checks that its list
 * holds that tab's own Childs.
 */
package ltd.deepblue.eip.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.JsonArray;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ltd.deepblue.eip.AppRun;
import ltd.deepblue.eip.Views;
import ltd.deepblue.wallet.R;

/** The receive-invoices screen shows a tab for each way of receiving the server configures; tapping a tab turns to its page. */
@RunWith(RobolectricTestRunner.class)
public class ReceiveInvoiceActivityTest {

    @After
    public void stopServer() {
        AppRun.stopServer();
    }

    @Test
    public void showsTheConfiguredTabsAndTurnsToOne() throws Exception {
        Invoicing.userWithInvoices("13800000110");
        // Only the first entry of Data is used. Its Childs array is the tab list the screen is
        // expected to mirror one-to-one.
        JsonArray tabs = Invoicing.server("Config/GetReceiveInvoiceUIConfigs", "").getAsJsonArray("Data")
                .get(0).getAsJsonObject().getAsJsonArray("Childs");
        // At least two tabs are needed so that index 1 exists.
        assertTrue(tabs.size() > 1);

        ReceiveInvoiceActivity receive = Invoicing.open(ReceiveInvoiceActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ReceiveInvoiceActivity.class));
        ViewPager pager = receive.findViewById(R.id.viewPager);
        // The config arrives asynchronously, so the test polls until the adapter exists and its
        // count matches.
        Invoicing.waitFor(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == tabs.size());
        String second = tabs.get(1).getAsJsonObject().get("Name").getAsString();
        assertEquals(second, pager.getAdapter().getPageTitle(1).toString());

        View tabLayout = receive.findViewById(R.id.tabLayout);
        // Tapping the tab by its visible name should move the pager to item 1.
        Views.tap(tabLayout, second);
        assertEquals(1, pager.getCurrentItem());

        // A page the system recreates, from its arguments alone, shows its tab's items again.
        Fragment page = (Fragment) pager.getAdapter().instantiateItem(pager, 1);
        // Only the class name and the arguments are reused. A page that kept its data in fields
        // set by the adapter would come back empty and fail below.
        Fragment again = Fragment.instantiate(receive, page.getClass().getName(), page.getArguments());
        // commitNow attaches the fragment synchronously, so getView() is ready on the lines that
        // follow.
        receive.getSupportFragmentManager().beginTransaction().add(android.R.id.content, again).commitNow();
        int items = tabs.get(1).getAsJsonObject().getAsJsonArray("Childs").size();
        // A tab with no items would let the count check pass trivially, so it is ruled out first.
        assertTrue(items > 0);
        assertEquals(items, ((RecyclerView) again.getView()).getAdapter().getItemCount());
    }
}
