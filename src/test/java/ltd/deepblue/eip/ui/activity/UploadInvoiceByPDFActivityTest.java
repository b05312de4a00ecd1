/*
 * One test hands a generated invoice PDF to the upload screen through the pic_file_path extra and
 * taps the upload text. It then waits until the server holds one invoice with that number and
 * until the app starts the invoice details screen. The other test puts a temp PDF in the device
 * album and opens the picker through its router path. Tapping the file's listed name must show the
 * PDF view.
 */
package ltd.deepblue.eip.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;

import java.io.File;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ltd.deepblue.eip.AppRun;
import ltd.deepblue.eip.Views;
import ltd.deepblue.wallet.R;

@RunWith(RobolectricTestRunner.class)
public class UploadInvoiceByPDFActivityTest {

    @Before
    public void pauseFrames() {
        // Frames come only as the clock moves, so a loading dialog cannot keep the looper drawing
        // forever.
        UserSteps.framesOnlyAsTimePasses();
    }

    @After
    public void stopServer() {
        AppRun.stopServer();
    }

    @Test
    public void anImportedPdfCreatesTheInvoiceAndShowsIt() throws Exception {
        UserSteps.signedIn("13900000005");
        File pdf = CaptureSteps.invoicePdf(CaptureSteps.invoiceCode("10", "044001900555", "55556666", "42.00", "20240501"));

        // The upload screen reads the file to send from this extra.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UploadInvoiceByPDFActivity.class)
                .putExtra("pic_file_path", pdf.getPath());
        UploadInvoiceByPDFActivity upload = Robolectric.buildActivity(UploadInvoiceByPDFActivity.class, intent).setup().get();
        Views.tap(upload.getWindow().getDecorView(), "上传");

        // Counts the phone's invoices on the server; exactly one must appear, carrying the number
        // given to invoiceCode.
        Views.await(() -> CaptureSteps.invoices("13900000005").size() == 1);
        assertEquals("55556666", CaptureSteps.invoices("13900000005").get(0).get("InvoiceNumber").getAsString());
        // peekNextStartedActivity leaves the intent queued, so the assertion below can still take
        // it with getNextStartedActivity.
        Views.await(() -> shadowOf(upload).peekNextStartedActivity() != null);
        assertEquals(InvoiceDetailsActivity.class.getName(), shadowOf(upload).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void thePdfPickerListsTheDevicesPdfs() throws Exception {
        UserSteps.signedIn("13900000006");
        // The temp file's generated name is what the test later looks for and taps in the list.
        File pdf = File.createTempFile("invoice", ".pdf");
        CaptureSteps.album(pdf);
        // The read permission is granted before the picker opens, so it can list the device's
        // files.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);

        SelectPDFActivity picker = ScreenSteps.route("/App/PDFInput", SelectPDFActivity.class);
        ScreenSteps.waitFor("the PDF listed", () -> !Views.withText(picker.getWindow().getDecorView(), pdf.getName()).isEmpty());

        Views.tap(picker.getWindow().getDecorView(), pdf.getName());
        assertEquals(View.VISIBLE, picker.findViewById(R.id.pdf_view).getVisibility());
    }
}
