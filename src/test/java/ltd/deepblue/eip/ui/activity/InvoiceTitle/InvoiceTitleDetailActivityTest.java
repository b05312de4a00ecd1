/*
 * Opens the detail screen the way a user would. Two titles are created for the signed-in user, the
 * title list is routed to, and the second row is tapped once its name view is bound. The detail
 * screen must show that company's name and taxpayer code, and its barcode image, drawn later, must
 * become a bitmap of non-zero width.
 */
package ltd.deepblue.eip.ui.activity.InvoiceTitle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ltd.deepblue.eip.AppRun;
import ltd.deepblue.eip.ui.activity.InvoiceTitleDetailActivity;
import ltd.deepblue.eip.ui.activity.ScreenSteps;
import ltd.deepblue.wallet.R;

/** A title's detail: tapping a row of the title list shows that title with its barcode. */
@RunWith(RobolectricTestRunner.class)
public class InvoiceTitleDetailActivityTest {

    @After
    public void stop() {
        AppRun.stopServer();
    }

    @Test
    public void showsTheTappedTitleWithItsBarcode() throws Exception {
        AppRun.startServer();
        String token = ScreenSteps.signIn("13800000106");
        ScreenSteps.post("InvoiceTitle/CreateInvoiceTitle", "{\"Token\":\"" + token + "\",\"Name\":\"张三\",\"UseType\":1,\"IsDefault\":true}");
        ScreenSteps.post("InvoiceTitle/CreateInvoiceTitle", "{\"Token\":\"" + token + "\",\"Name\":\"深蓝科技有限公司\",\"UseType\":0,\"TaxpayerCode\":\"91330100MA2DDDDD4X\"}");

        InvoiceTitleListActivity list = ScreenSteps.route("/App/InvoiceTitle/ListActivity", InvoiceTitleListActivity.class);
        RecyclerView rows = list.findViewById(R.id.rv_list);
        // Checking for tv_name in the second child waits for the row's content to be bound, not
        // just for the row view to exist.
        ScreenSteps.waitFor("the two titles", () -> ScreenSteps.laidOut(rows).getChildCount() == 2 && rows.getChildAt(1).findViewById(R.id.tv_name) != null);
        ScreenSteps.laidOut(rows).getChildAt(1).performClick();

        InvoiceTitleDetailActivity detail = ScreenSteps.next(InvoiceTitleDetailActivity.class);
        // Name and taxpayer code are asserted without waiting, so they are expected to be set by
        // the time next returns the activity.
        assertEquals("深蓝科技有限公司", ((TextView) detail.findViewById(R.id.nameView)).getText().toString());
        assertEquals("91330100MA2DDDDD4X", ((TextView) detail.findViewById(R.id.taxpayerCodeView)).getText().toString());
        ImageView barcode = detail.findViewById(R.id.barcodeImage);
        // The barcode appears after the screen opens, so the drawable is polled until it is a
        // BitmapDrawable.
        ScreenSteps.waitFor("the barcode image", () -> barcode.getDrawable() instanceof BitmapDrawable);
        // A width above zero rules out an empty bitmap.
        assertTrue(((BitmapDrawable) barcode.getDrawable()).getBitmap().getWidth() > 0);
    }
}
