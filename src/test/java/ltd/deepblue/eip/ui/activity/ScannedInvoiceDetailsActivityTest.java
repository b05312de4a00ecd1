/*
 * Scans an electronic invoice code and opens the details screen from the intent the scanner
 * started. It checks that the invoice number and code are shown, and that the date is reformatted
 * with dashes.
 */
package ltd.deepblue.eip.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import ltd.deepblue.eip.AppRun;
import ltd.deepblue.wallet.R;
import ltd.deepblue.eip.Views;

@RunWith(RobolectricTestRunner.class)
public class ScannedInvoiceDetailsActivityTest {

    @Before
    public void pauseFrames() {
        UserSteps.framesOnlyAsTimePasses();
    }

    @After
    public void stopServer() {
        AppRun.stopServer();
    }

    @Test
    public void aScannedElectronicInvoiceShowsItsFields() throws Exception {
        // Signs in this phone and scans a code built from these parts. The number, code and date
        // parts are the ones checked below.
        QRCodeScanActivity scan = CaptureSteps.scanned("13900000007",
                CaptureSteps.invoiceCode("10", "044001900777", "77778888", "19.90", "20240605"));
        // peekNextStartedActivity waits without consuming the intent, so getNextStartedActivity
        // still returns it.
        Views.await(() -> shadowOf(scan).peekNextStartedActivity() != null);
        Intent next = shadowOf(scan).getNextStartedActivity();

        // The details screen is built from the scanner's own intent, so its extras are exactly
        // what the scanner sent.
        ScannedInvoiceDetailsActivity details = Robolectric.buildActivity(ScannedInvoiceDetailsActivity.class, next).setup().get();
        assertEquals("77778888", ((TextView) details.findViewById(R.id.tv_invoice_number)).getText().toString());
        assertEquals("044001900777", ((TextView) details.findViewById(R.id.tv_invocie_code)).getText().toString());
        // The scanned date 20240605 is expected to be shown as 2024-06-05.
        assertEquals("2024-06-05", ((TextView) details.findViewById(R.id.tv_invoice_date)).getText().toString());
    }
}
