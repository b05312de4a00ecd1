/*
 * Checks the scan flow that a web page starts through the JavaScript bridge. After sign-in and a
 * camera permission grant, a WebView page from the local stub server is opened, and its "eip"
 * interface is taken from the shadow. Calling startQRScan opens the scan activity, which is fed a
 * QR result built from invoice fields. The page must then receive the code through
 * window.postScanResToFinanicl, and closeQRScan must finish the scanner.
 */
package ltd.deepblue.eip.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.webkit.WebView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.journeyapps.barcodescanner.BarcodeResult;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import ltd.deepblue.eip.AppRun;
import ltd.deepblue.eip.jsbridge.WebJsBridge;
import ltd.deepblue.wallet.R;
import server.StubServer;

/** A web page asks the app to scan invoices for it: each code read goes back to the page as script. */
@RunWith(RobolectricTestRunner.class)
public class InvoiceQRCodeScanActivityTest {

    @After
    public void stop() {
        AppRun.stopServer();
    }

    @Test
    public void theCodesScannedForAPageAreHandedToItAsScript() throws Exception {
        AppRun.startServer();
        ScreenSteps.signIn("13900000043");
        // The permission is granted up front, so opening the scanner does not depend on a
        // permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        WebViewActivity screen = ScreenSteps.open(WebViewActivity.class, new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class)
                .putExtra("url", "http://127.0.0.1:" + StubServer.httpPort() + "/page/check"));
        WebView page = screen.findViewById(R.id.webView);
        // This is the object the activity registered on the WebView under "eip", so calling its
        // methods acts as the page's script would.
        WebJsBridge eip = (WebJsBridge) shadowOf(page).getJavascriptInterface("eip");

        // Robolectric's MediaPlayer shadow needs media info for each data source it prepares.
        // Supplying empty info for any source lets the beep's player be prepared.
        ShadowMediaPlayer.setMediaInfoProvider(sound -> new ShadowMediaPlayer.MediaInfo()); // the beep's sound file
        eip.startQRScan(0);
        InvoiceQRCodeScanActivity scanner = ScreenSteps.next(InvoiceQRCodeScanActivity.class);
        String code = CaptureSteps.invoiceCode("04", "044001900431", "43434343", "66.00", "20240712");
        // barcodeResult is called directly with a QR-format result, the same entry point a decoder
        // would use. No image is attached.
        scanner.barcodeResult(new BarcodeResult(new Result(code, null, null, BarcodeFormat.QR_CODE), null));
        ScreenSteps.waitFor("the script", () -> shadowOf(page).getLastEvaluatedJavascript() != null);
        // The code must reach the page unchanged, wrapped in single quotes as the script's
        // argument.
        assertEquals("window.postScanResToFinanicl('" + code + "')", shadowOf(page).getLastEvaluatedJavascript());

        eip.closeQRScan();
        assertTrue(scanner.isFinishing());
    }
}
