package ltd.deepblue.eip.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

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
import server.StubServer;
import server.TestServer;

@RunWith(RobolectricTestRunner.class)
public class QRCodeScanActivityTest {

    @After
    public void stopServer() {
        StubServer.stop();
    }

    @Test
    public void scanningAnInvoiceCodeCreatesTheInvoiceAndShowsIt() throws Exception {
        AppRun.startServer();
        TestApp.user("13900000004");
        QRCodeScanActivity scan = Robolectric.buildActivity(QRCodeScanActivity.class).setup().get();

        String code = TestFiles.invoiceCode("04", "044001900444", "44445555", "35.00", "20240420");
        scan.barcodeResult(new BarcodeResult(new Result(code, null, null, BarcodeFormat.QR_CODE), null));

        TestApp.waitFor(() -> TestServer.invoices("13900000004").size() == 1);
        assertEquals("44445555", TestServer.invoices("13900000004").get(0).get("InvoiceNumber").getAsString());
        TestApp.waitFor(() -> shadowOf(scan).peekNextStartedActivity() != null);
        assertEquals(InvoiceDetailsActivity.class.getName(), shadowOf(scan).getNextStartedActivity().getComponent().getClassName());
    }
}
