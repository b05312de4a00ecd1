/*
 * Hands CameraActivity a generated QR photo through the path extra, with camera and storage
 * permissions granted. The test taps "使用照片" and checks that the next screen is
 * UploadInvoiceActivity. That screen, built from the same intent, must show the invoice number
 * from the QR payload once recognition finishes.
 */
package ltd.deepblue.eip.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.widget.TextView;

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
public class CameraActivityTest {

    @Before
    public void pauseFrames() {
        UserSteps.framesOnlyAsTimePasses();
    }

    @After
    public void stopServer() {
        AppRun.stopServer();
    }

    @Test
    public void aPictureCroppedInTheInvoiceFrameIsUploadedAndItsFieldsShown() throws Exception {
        UserSteps.signedIn("13900000008");
        // Permissions are granted before the screen is built, so it starts with access already
        // given.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        String code = CaptureSteps.invoiceCode("10", "044001900888", "88889999", "25.00", "20240712");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CameraActivity.class)
                .putExtra("path", CaptureSteps.invoicePhoto(code).getPath());
        CameraActivity camera = Robolectric.buildActivity(CameraActivity.class, intent).setup().get();

        Views.tap(camera.getWindow().getDecorView(), "使用照片");
        // getNextStartedActivity returns the intent the camera screen started, and that intent is
        // reused to build the upload screen.
        Intent next = shadowOf(camera).getNextStartedActivity();
        assertEquals(UploadInvoiceActivity.class.getName(), next.getComponent().getClassName());

        UploadInvoiceActivity upload = Robolectric.buildActivity(UploadInvoiceActivity.class, next).setup().get();
        TextView number = upload.findViewById(R.id.ed_invoice_number);
        // Recognition is asynchronous, so this waits until the field shows 88889999, the number
        // packed into the payload.
        Views.await(() -> "88889999".contentEquals(number.getText()));
        assertEquals("88889999", number.getText().toString());
    }
}
