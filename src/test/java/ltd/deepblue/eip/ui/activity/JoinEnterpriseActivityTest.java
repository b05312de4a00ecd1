/*
 * Checks that scanning an enterprise's join code joins the signed-in user. An admin call creates
 * the enterprise and yields its join URL, which is fed to the scanner as a QR result. The join
 * screen must show success with the enterprise's name, and the server must list exactly one
 * enterprise bound to the user.
 */
package ltd.deepblue.eip.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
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
import ltd.deepblue.wallet.R;

/** Scanning an enterprise's join code joins the user and shows the enterprise joined. */
@RunWith(RobolectricTestRunner.class)
public class JoinEnterpriseActivityTest {

    @After
    public void stop() {
        AppRun.stopServer();
    }

    @Test
    public void joinsByTheScannedCodeAndShowsTheResult() throws Exception {
        AppRun.startServer();
        String token = ScreenSteps.signIn("13800000301");
        // The admin call creates the enterprise with another phone as its admin and returns the
        // JoinUrl that a printed QR code would hold.
        String joinUrl = ScreenSteps.admin("Enterprise", "{\"EnterpriseName\":\"深蓝科技\",\"AdminPhones\":[\"13800000399\"]}").get("JoinUrl").getAsString();

        QRCodeScanActivity scan = ScreenSteps.open(QRCodeScanActivity.class, new Intent(RuntimeEnvironment.getApplication(), QRCodeScanActivity.class));
        // Hands the join URL to the scanner as a decoded QR code, with no camera involved.
        scan.barcodeResult(new BarcodeResult(new Result(joinUrl, null, null, BarcodeFormat.QR_CODE), null));

        JoinEnterpriseActivity result = ScreenSteps.next(JoinEnterpriseActivity.class);
        // The success layout being visible means the join request succeeded, not just that the
        // screen opened.
        assertEquals(View.VISIBLE, result.findViewById(R.id.layout_join_success).getVisibility());
        assertEquals("深蓝科技", ((TextView) result.findViewById(R.id.txt_company)).getText().toString());
        // Asks the server directly, so the check covers the server-side binding and not only what
        // the screen shows.
        JsonObject joined = ScreenSteps.post("Enterprise/GetUserBindEnterprises", "{\"Token\":\"" + token + "\"}");
        assertTrue(joined.getAsJsonArray("Data").size() == 1);
    }
}
