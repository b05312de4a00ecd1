/*
 * Covers InvoiceDetailsActivity opened with a SessionCache key and a position. The first test
 * pages between two invoices and deletes the second through the more menu. The second checks what
 * start puts in the intent and that it starts nothing for a position the list lacks. The third
 * checks that recycle mode with an empty list finishes at once.
 */
package ltd.deepblue.eip.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import ltd.deepblue.eip.AppRun;
import ltd.deepblue.eip.http.model.invoice.InvoiceItemModel;
import ltd.deepblue.eip.session.SessionCache;
import ltd.deepblue.wallet.R;

/** The details pager over a list: paging through it, and deleting the invoice shown from the "more" menu. */
@RunWith(RobolectricTestRunner.class)
public class InvoiceDetailsActivityTest {

    /**
     * Shuts the server down after each test, pass or fail.
     */
    @After
    public void stopServer() {
        AppRun.stopServer();
    }

    @Test
    public void pagesThroughTheListAndDeletesTheShownInvoiceIntoTheRecycleBin() throws Exception {
        List<InvoiceItemModel> invoices = Invoicing.userWithInvoices("13800000101", "甲公司", "乙公司");
        // The list is stored under the key that start is given, which is how the screen finds it.
        SessionCache.getInstance().putInvoiceItems("InvoiceManageFragment3", invoices);
        InvoiceDetailsActivity.start(Invoicing.caller(), "InvoiceManageFragment3", 0);
        InvoiceDetailsActivity details = Invoicing.next(InvoiceDetailsActivity.class);
        // The label is position plus one over size, so position 0 of 2 reads 1/2.
        assertEquals("1/2", Invoicing.text(details, R.id.tv_page));

        ((ViewPager) details.findViewById(R.id.viewpager)).setCurrentItem(1);
        // Runs the pending main-thread work so the page change reaches the label.
        ShadowLooper.idleMainLooper();
        assertEquals("2/2", Invoicing.text(details, R.id.tv_page));
        String shown = invoices.get(1).Id;

        Invoicing.tapMoreMenu(details, R.id.ll_del);
        Invoicing.confirm();
        // With one invoice left, the screen shows it as 1/1.
        Invoicing.waitFor(() -> Invoicing.text(details, R.id.tv_page).equals("1/1"));

        // WithDelete true makes the server still return the deleted invoice, whose DeleteType is
        // expected to be 1.
        assertEquals(1, Invoicing.server("Invoice/GetInvoicesById", "\"InvoiceIds\":[\"" + shown + "\"],\"WithDelete\":true")
                .getAsJsonArray("Data").get(0).getAsJsonObject().get("DeleteType").getAsInt());
    }

    /** An invoice an enterprise checked opens with that enterprise and agency flag for its edit; a place the list no longer has opens nothing. */
    @Test
    public void startPassesTheCheckingEnterpriseAndSkipsAPlaceTheListLacks() {
        InvoiceItemModel checked = new InvoiceItemModel();
        checked.VerifyEnterpriseId = "E1";
        checked.IsAgency = true;
        List<InvoiceItemModel> list = new ArrayList<>();
        list.add(checked);
        SessionCache.getInstance().putInvoiceItems("temp", list);
        Application app = RuntimeEnvironment.getApplication();

        // Position 1 is past the end of a one-item list, so no activity is started.
        InvoiceDetailsActivity.start(Invoicing.caller(), "temp", 1);
        assertNull(shadowOf(app).getNextStartedActivity());

        InvoiceDetailsActivity.start(Invoicing.caller(), "temp", 0);
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals("E1", opened.getStringExtra("VerifyEnterpriseId"));
        assertTrue(opened.getBooleanExtra("isAgency", false));
    }

    /** A mail's invoices that the server no longer has: the recycle-bin details screen ends instead of showing nothing. */
    @Test
    public void anEmptyRecycleBinListEndsTheScreen() {
        // An empty list in MODE_RECYCLE makes the screen finish during its own start.
        SessionCache.getInstance().putInvoiceItems("temp", new ArrayList<>());
        InvoiceDetailsActivity.startWithSource(Invoicing.caller(), "temp", 0, InvoiceDetailsActivity.MODE_RECYCLE);
        assertTrue(Invoicing.next(InvoiceDetailsActivity.class).isFinishing());
    }
}
