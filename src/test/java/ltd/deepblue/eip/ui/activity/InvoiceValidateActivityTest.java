/*
 * Drives the invoice check flow against the local server. The main screen runs first so the server
 * config that supplies the check explanation page is loaded. The hand-entry path fills the form
 * from the check screen and expects the detail screen to show a passed check and the same number.
 * The scan path hands the scanner a built QR result and waits for the details screen to show the
 * same passed status.
 */
package ltd.deepblue.eip.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.journeyapps.barcodescanner.BarcodeResult;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import ltd.deepblue.eip.AppRun;
import ltd.deepblue.eip.Views;
import ltd.deepblue.eip.config.SystemConfig;
import ltd.deepblue.eip.utils.common.KeyValueStore;
import ltd.deepblue.wallet.R;
import server.StubServer;

/** Checking an invoice, entered by hand or scanned on the check screen: the server's check result is shown. */
@RunWith(RobolectricTestRunner.class)
public class InvoiceValidateActivityTest {

    @After
    public void stop() {
        AppRun.stopServer();
    }

    @Test
    public void anInvoiceEnteredByHandOrScannedIsCheckedAndItsResultShown() throws Exception {
        Invoicing.userWithInvoices("13900000045");
        // the main screen loads the server's config, which names the page that explains a check
        ScreenSteps.open(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        // The config URL starts empty; once it is non-empty, the explanation link opened later can
        // resolve to the stub server's page.
        ScreenSteps.waitFor("the config", () -> !SystemConfig.getInstance().getUrl().isEmpty());
        // Drains every intent the main screen started, so later next() calls see only the screens
        // this test triggers.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) { /* what the main screen opened */ }
        // The scanner opened later from the check screen needs the camera permission.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        InvoiceValidateActivity check = ScreenSteps.route("/App/Invoice/InvoiceValidateActivity", InvoiceValidateActivity.class);
        // This leads to the hand-entry form instead of the scanner.
        check.findViewById(R.id.tvNoScan).performClick();
        ManualInspectionInvoiceActivity form = ScreenSteps.next(ManualInspectionInvoiceActivity.class);
        // the screen tells an invoice's kind by its code with the rules it fetched
        ScreenSteps.waitFor("the code rules", () -> KeyValueStore.getInstance().getString("GetCategoryMatchConfigResponse", null) != null);

        ((EditText) form.findViewById(R.id.mEtInvoiceCode)).setText("044031900111");
        // The check-code row becomes visible for this code only if the rules waited for above were
        // applied, so the assertion also proves they were loaded.
        assertEquals(View.VISIBLE, form.findViewById(R.id.mLlCheckCode).getVisibility());
        ((EditText) form.findViewById(R.id.mEtInvoiceNumber)).setText("45454545");
        form.findViewById(R.id.mLlMakeDate).performClick();
        // The picker is confirmed unchanged, so the invoice date entered is today's date.
        Views.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"); // the picker opens on today
        ((EditText) form.findViewById(R.id.mEtCheckCode)).setText("654321");
        form.findViewById(R.id.mBtnSubmit).performClick();

        InvoiceValidateDetailActivity result = ScreenSteps.next(InvoiceValidateDetailActivity.class);
        // The passed-check text and the number typed in both come back from the server's answer on
        // the detail screen.
        assertEquals("查验通过", ((TextView) result.findViewById(R.id.mTvInvoiceValidate)).getText().toString());
        assertEquals("45454545", ((TextView) result.findViewById(R.id.tv_invoice_number)).getText().toString());
        result.findViewById(R.id.mTvValidateExplain).performClick();
        // The explanation link opens a web screen whose URL came from the config loaded at the
        // start, on the stub server's port.
        assertEquals("http://127.0.0.1:" + StubServer.httpPort() + "/page/invoiceValidateUrl",
                ScreenSteps.next(ExternalWebViewActivity.class).getIntent().getStringExtra("url"));

        // or scanned on the check screen: the scanner checks it and shows the invoice with its result
        check.findViewById(R.id.btnScan).performClick();
        QRCodeScanActivity scan = ScreenSteps.next(QRCodeScanActivity.class);
        // Delivers a QR result built from the invoice's kind, code, number, amount and date, as if
        // the camera had read it.
        scan.barcodeResult(new BarcodeResult(new Result(CaptureSteps.invoiceCode("04", "044031900104", "46464646", "80.00", "20240801"), null, null, BarcodeFormat.QR_CODE), null));
        InvoiceDetailsActivity details = ScreenSteps.next(InvoiceDetailsActivity.class);
        // The status view may not exist until the check answer arrives, so it is null-checked
        // before its text is compared.
        ScreenSteps.waitFor("the check result", () -> details.findViewById(R.id.tv_check_status) != null
                && "查验通过".contentEquals(((TextView) details.findViewById(R.id.tv_check_status)).getText()));
    }
}
