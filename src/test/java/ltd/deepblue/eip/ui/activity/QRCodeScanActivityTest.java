/*
 * Drives the QR scanner by handing a code straight to its result callback and checks where each
 * kind of code leads. In the first test, an invoice code makes the server record an invoice and
 * the app start InvoiceDetailsActivity. In the second test, an invoice title barcode and an
 * enterprise join URL, both created by another user, open their own screens. A plain web address
 * first raises a confirmation dialog, whose "打开" button opens the page. The setup step runs before
 * each test, ahead of any screen opening.
 */
package ltd.deepblue.eip.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.journeyapps.barcodescanner.BarcodeResult;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import ltd.deepblue.eip.AppRun;
import ltd.deepblue.wallet.R;

import ltd.deepblue.eip.Views;

@RunWith(RobolectricTestRunner.class)
public class QRCodeScanActivityTest {

    /**
     * Runs before every test, before the scanner screen is built.
     */
    @Before
    public void pauseFrames() {
        UserSteps.framesOnlyAsTimePasses();
    }

    @After
    public void stopServer() {
        AppRun.stopServer();
    }

    @Test
    public void scanningAnInvoiceCodeCreatesTheInvoiceAndShowsIt() throws Exception {
        // Signs in this phone and scans an invoice code built from these parts. The number part,
        // 44445555, is checked below.
        QRCodeScanActivity scan = CaptureSteps.scanned("13900000004",
                CaptureSteps.invoiceCode("04", "044001900444", "44445555", "35.00", "20240420"));

        // Polls until the server holds exactly one invoice for the phone, so the get(0) that
        // follows is safe to read.
        Views.await(() -> CaptureSteps.invoices("13900000004").size() == 1);
        assertEquals("44445555", CaptureSteps.invoices("13900000004").get(0).get("InvoiceNumber").getAsString());
        // peekNextStartedActivity waits without consuming the intent, so getNextStartedActivity on
        // the next line still returns it.
        Views.await(() -> shadowOf(scan).peekNextStartedActivity() != null);
        assertEquals(InvoiceDetailsActivity.class.getName(), shadowOf(scan).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aTitleAJoinAndAWebCodeEachOpenTheScreenTheScanRoutesThemTo() throws Exception {
        // Unlike the first test, this one starts the server and signs in by itself.
        AppRun.startServer();
        ScreenSteps.signIn("13900000041");
        // The camera permission is granted before any scanner screen is opened.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // The title and the enterprise belong to this second user, so the scanning user sees
        // someone else's title and joins their enterprise.
        String colleague = ScreenSteps.other("13900000042");
        String title = ScreenSteps.post("InvoiceTitle/CreateInvoiceTitle", "{\"Token\":\"" + colleague
                + "\",\"Name\":\"深蓝科技有限公司\",\"UseType\":0,\"TaxpayerCode\":\"91330100MA2GGGGG7X\"}").getAsJsonObject("Data").get("Barcode").getAsString();
        String join = ScreenSteps.admin("Enterprise", "{\"EnterpriseName\":\"深蓝科技\",\"AdminPhones\":[\"13900000042\"]}").get("JoinUrl").getAsString();

        // Each scan builds a fresh scanner, and ScreenSteps.next asserts the type of the screen it
        // starts.
        scan(title);
        InvoiceTitleDetailActivity detail = ScreenSteps.next(InvoiceTitleDetailActivity.class);
        assertEquals("91330100MA2GGGGG7X", ((TextView) detail.findViewById(R.id.taxpayerCodeView)).getText().toString());

        scan(join);
        JoinEnterpriseActivity joined = ScreenSteps.next(JoinEnterpriseActivity.class);
        assertEquals(View.VISIBLE, joined.findViewById(R.id.layout_join_success).getVisibility());

        // An address that is neither a title nor a join URL goes through a dialog. The wait polls
        // until the latest dialog shows the web-code text.
        scan("https://www.example.com/help");
        ScreenSteps.waitFor("the web code's dialog", () -> ShadowDialog.getLatestDialog() != null
                && !Views.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "识别到网站二维码").isEmpty());
        Views.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "打开");
        WebViewActivity page = ScreenSteps.next(WebViewActivity.class);
        // The web view must load exactly the scanned address, unchanged.
        assertEquals("https://www.example.com/help", shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl());
    }

    /** Opens the scanner as the home menu does and hands it the code its camera read. */
    private static void scan(String code) {
        // ScreenSteps.open runs the full activity setup with paused frames. barcodeResult then
        // receives a zxing Result holding only the text and the QR_CODE format; its raw bytes,
        // points and source image are all null.
        ScreenSteps.open(QRCodeScanActivity.class, new Intent(RuntimeEnvironment.getApplication(), QRCodeScanActivity.class))
                .barcodeResult(new BarcodeResult(new Result(code, null, null, BarcodeFormat.QR_CODE), null));
    }
}
