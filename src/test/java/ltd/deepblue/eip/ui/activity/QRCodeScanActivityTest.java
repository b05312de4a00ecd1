package ltd.deepblue.eip.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.journeyapps.barcodescanner.BarcodeResult;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ltd.deepblue.eip.Views;
import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class QRCodeScanActivityTest {

    @Before
    public void pauseFrames() {
        UserSteps.framesOnlyAsTimePasses();
    }

    @After
    public void stopServer() {
        StubServer.stop();
    }

    @Test
    public void scanningAnInvoiceCodeCreatesTheInvoiceAndShowsIt() throws Exception {
        UserSteps.signedIn("13900000004");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        QRCodeScanActivity scan = Robolectric.buildActivity(QRCodeScanActivity.class).setup().get();

        String code = CaptureSteps.invoiceCode("04", "044001900444", "44445555", "35.00", "20240420");
        scan.barcodeResult(new BarcodeResult(new Result(code, null, null, BarcodeFormat.QR_CODE), null));

        Views.await(() -> CaptureSteps.invoices("13900000004").size() == 1);
        assertEquals("44445555", CaptureSteps.invoices("13900000004").get(0).get("InvoiceNumber").getAsString());
        Views.await(() -> shadowOf(scan).peekNextStartedActivity() != null);
        assertEquals(InvoiceDetailsActivity.class.getName(), shadowOf(scan).getNextStartedActivity().getComponent().getClassName());
    }
}
