package ltd.deepblue.eip.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.journeyapps.barcodescanner.BarcodeResult;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import ltd.deepblue.eip.AppRun;
import ltd.deepblue.eip.TestApp;
import ltd.deepblue.eip.TestFiles;
import ltd.deepblue.wallet.R;
import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class ScannedInvoiceDetailsActivityTest {

    @After
    public void stopServer() {
        StubServer.stop();
    }

    @Test
    public void aScannedElectronicInvoiceShowsItsFields() throws Exception {
        AppRun.startServer();
        TestApp.user("13900000007");
        QRCodeScanActivity scan = Robolectric.buildActivity(QRCodeScanActivity.class).setup().get();

        String code = TestFiles.invoiceCode("10", "044001900777", "77778888", "19.90", "20240605");
        scan.barcodeResult(new BarcodeResult(new Result(code, null, null, BarcodeFormat.QR_CODE), null));
        TestApp.waitFor(() -> shadowOf(scan).peekNextStartedActivity() != null);
        Intent next = shadowOf(scan).getNextStartedActivity();

        ScannedInvoiceDetailsActivity details = Robolectric.buildActivity(ScannedInvoiceDetailsActivity.class, next).setup().get();
        assertEquals("77778888", ((TextView) details.findViewById(R.id.tv_invoice_number)).getText().toString());
        assertEquals("044001900777", ((TextView) details.findViewById(R.id.tv_invocie_code)).getText().toString());
        assertEquals("2024-06-05", ((TextView) details.findViewById(R.id.tv_invoice_date)).getText().toString());
    }
}
