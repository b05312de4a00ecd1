/*
 * A single shot from the camera screen uploads a generated invoice photo. The test builds the edit
 * screen from the intent the camera started, then checks that its number and code fields show the
 * values given to invoiceCode. The picture is supplied through the system property
 * cameraview.picture, which is cleared, along with the uploader's items, after the test.
 */
package ltd.deepblue.eip.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.widget.EditText;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ltd.deepblue.eip.AppRun;
import ltd.deepblue.eip.upload.invoice.InvoiceUploader;
import ltd.deepblue.wallet.R;
import ltd.deepblue.eip.Views;

@RunWith(RobolectricTestRunner.class)
public class TakePhotoActivityTest {

    @Before
    public void pauseFrames() {
        // With the choreographer paused, frames come only as waiting moves the clock, so a loading
        // dialog's animation cannot keep the looper busy forever.
        UserSteps.framesOnlyAsTimePasses();
    }

    @After
    public void stopServer() {
        // Both the uploader singleton and the system property outlive a test, so they are reset
        // here.
        InvoiceUploader.getInstance().reset();
        System.clearProperty("cameraview.picture");
        AppRun.stopServer();
    }

    @Test
    public void aPhotoOfAnInvoiceIsUploadedAndTheEditScreenShowsWhatWasRead() throws Exception {
        UserSteps.signedIn("13900000001");
        String code = CaptureSteps.invoiceCode("04", "044001900111", "12345678", "88.50", "20240105");
        // The property must be set before the shot, since the shot's picture comes from it.
        System.setProperty("cameraview.picture", CaptureSteps.invoicePhoto(code).getPath());

        // The camera permission is granted before the activity is built, so the screen starts with
        // the camera allowed.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        TakePhotoActivity camera = Robolectric.buildActivity(TakePhotoActivity.class).setup().get();
        camera.findViewById(R.id.mBtnShot).performClick();
        Views.await(() -> InvoiceUploader.getInstance().getItems().size() == 1);

        // getNextStartedActivity takes the intent off the queue; the edit screen is built from it
        // by hand, as Robolectric does not start it.
        Intent next = shadowOf(camera).getNextStartedActivity();
        AddOrEditActivity edit = Robolectric.buildActivity(AddOrEditActivity.class, next).setup().get();
        // The number field may appear only after the screen's asynchronous setup, so the test
        // waits for it first.
        Views.await(() -> edit.findViewById(R.id.et_invoice_number) != null);
        assertEquals("12345678", ((EditText) edit.findViewById(R.id.et_invoice_number)).getText().toString());
        assertEquals("044001900111", ((EditText) edit.findViewById(R.id.et_invoice_code)).getText().toString());
    }
}
