/*
 * Walks the invoice picture preview path end to end. A user with two invoices has the second one
 * given a picture URL served by StubServer, and the list is synced into the session cache under a
 * list key. The details screen opens at index 1, and tapping its "预览" button starts
 * PreViewActivity. The test checks the page counter and pager position, waits for the picture to
 * load, and taps it to close the screen. The steps must run in order: update, sync, cache, start,
 * because each step reads what the one before it wrote.
 */
package ltd.deepblue.eip.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.BitmapDrawable;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ltd.deepblue.eip.AppRun;
import ltd.deepblue.eip.Views;
import ltd.deepblue.eip.http.model.invoice.InvoiceItemModel;
import ltd.deepblue.eip.session.SessionCache;
import ltd.deepblue.wallet.R;
import server.StubServer;

/** "Preview" on an invoice's details shows the list's invoice pictures full screen, from the invoice shown; a tap closes it. */
@RunWith(RobolectricTestRunner.class)
public class PreViewActivityTest {

    /**
     * Runs after each test so that a server started during one test does not carry over to the
     * next.
     */
    @After
    public void stopServer() {
        AppRun.stopServer();
    }

    @Test
    public void showsTheInvoicePicturesFromTheOneShown() throws Exception {
        List<InvoiceItemModel> invoices = Invoicing.userWithInvoices("13800000123", "辰公司", "巳公司");
        // the second was recorded from a photo
        Invoicing.server("Invoice/UpdateInvoice", "\"Id\":\"" + invoices.get(1).Id + "\",\"Picture\":\"http://127.0.0.1:" + StubServer.httpPort() + "/img/photo.png\"");
        // The sync runs after the server update, so the listed invoices already carry the picture
        // URL.
        Invoicing.sync();
        // This cache key must match the key passed to start on the next line, or the details
        // screen has no list to page through.
        SessionCache.getInstance().putInvoiceItems("InvoiceManageFragment3", Invoicing.listed());
        // Index 1 is the zero-based second invoice, so the preview shows "2/2" and the pager sits
        // on item 1.
        InvoiceDetailsActivity.start(Invoicing.caller(), "InvoiceManageFragment3", 1);
        InvoiceDetailsActivity details = Invoicing.next(InvoiceDetailsActivity.class);

        Views.tap(details.getWindow().getDecorView(), "预览");
        PreViewActivity preview = Invoicing.next(PreViewActivity.class);
        assertEquals("2/2", Invoicing.text(preview, R.id.tv_page));
        ViewPager pager = preview.findViewById(R.id.pager);
        assertEquals(1, pager.getCurrentItem());
        // the picture arrives over the page's placeholder (a plain shape); the other invoice has none
        ImageView[] shown = new ImageView[1];
        // Each pager child is checked because the pager may also hold a neighbouring page, which
        // keeps its placeholder. The one-element array lets the lambda record its find.
        Invoicing.waitFor(() -> {
            for (int i = 0; i < pager.getChildCount(); i++) {
                if (((ImageView) pager.getChildAt(i)).getDrawable() instanceof BitmapDrawable) shown[0] = (ImageView) pager.getChildAt(i);
            }
            return shown[0] != null;
        });

        // A tap on the loaded picture is expected to finish the preview screen.
        shown[0].performClick();
        assertTrue(preview.isFinishing());
    }
}
