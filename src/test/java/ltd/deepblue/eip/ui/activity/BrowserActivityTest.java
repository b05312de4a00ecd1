/*
 * Creates a company title on the server. It then hands the scan screen a merchant URL on the stub
 * server's HTTP port, as zxing would deliver a scanned code. The scan leads to the title chooser,
 * and its next button opens BrowserActivity on the merchant URL. Finishing the page by hand
 * through the shadow WebViewClient makes the screen run its form-filling script, which is checked
 * for the field name and the taxpayer code.
 */
package ltd.deepblue.eip.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.journeyapps.barcodescanner.BarcodeResult;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ltd.deepblue.eip.AppRun;
import ltd.deepblue.eip.ui.activity.InvoiceTitle.InvoiceTitleChooseActivity;
import ltd.deepblue.wallet.R;
import server.StubServer;

/** A merchant's invoicing code: the user picks a title and the merchant's page opens with its form filled by script. */
@RunWith(RobolectricTestRunner.class)
public class BrowserActivityTest {

    @After
    public void stop() {
        AppRun.stopServer();
    }

    @Test
    public void fillsTheMerchantsFormWithTheChosenTitle() throws Exception {
        AppRun.startServer();
        String token = ScreenSteps.signIn("13800000303");
        ScreenSteps.post("InvoiceTitle/CreateInvoiceTitle", "{\"Token\":\"" + token
                + "\",\"Name\":\"深蓝科技有限公司\",\"UseType\":0,\"TaxpayerCode\":\"91330100MA2FFFFF6X\"}");
        // The merchant page is served by the local stub server, so the scanned code is a URL the
        // app can load.
        String merchant = "http://127.0.0.1:" + StubServer.httpPort() + "/m/shop1";

        QRCodeScanActivity scan = ScreenSteps.open(QRCodeScanActivity.class, new Intent(RuntimeEnvironment.getApplication(), QRCodeScanActivity.class));
        // Calls the zxing result callback directly with the QR text and no raw bytes, points or
        // image, so no camera is needed.
        scan.barcodeResult(new BarcodeResult(new Result(merchant, null, null, BarcodeFormat.QR_CODE), null));
        InvoiceTitleChooseActivity choose = ScreenSteps.next(InvoiceTitleChooseActivity.class);
        RecyclerView rows = choose.findViewById(R.id.mRecyclerView);
        // The next button becomes visible once the title has loaded.
        ScreenSteps.waitFor("the title", () -> choose.findViewById(R.id.mBtnNext).getVisibility() == android.view.View.VISIBLE);
        choose.findViewById(R.id.mBtnNext).performClick();

        BrowserActivity browser = ScreenSteps.next(BrowserActivity.class);
        WebView page = browser.findViewById(R.id.webview);
        assertEquals(merchant, shadowOf(page).getLastLoadedUrl());
        // Robolectric's WebView loads nothing, so the page-finished callback that triggers the
        // script is called by hand.
        shadowOf(page).getWebViewClient().onPageFinished(page, merchant);
        String script = shadowOf(page).getLastEvaluatedJavascript();
        // The script must name the TaxpayerCode field and carry the code of the title created
        // above.
        assertTrue(script, script.contains("'TaxpayerCode'") && script.contains("91330100MA2FFFFF6X"));
    }
}
