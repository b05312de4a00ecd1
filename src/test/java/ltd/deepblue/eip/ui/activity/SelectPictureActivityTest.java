/*
 * Follows the manual-entry path. The dialog's 从相册选择 opens the single-picture album and the second
 * of two seeded photos is ticked. The crop screen accepts it with 使用照片, and the upload screen must
 * show that photo's invoice number. ScreenSteps.next takes each screen in the order the app starts
 * them.
 */
package ltd.deepblue.eip.ui.activity;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import ltd.deepblue.eip.AppRun;
import ltd.deepblue.eip.Views;
import ltd.deepblue.wallet.R;

/** A picture picked from the album goes to the invoice crop frame and is read. */
@RunWith(RobolectricTestRunner.class)
public class SelectPictureActivityTest {

    @After
    public void stopServer() {
        AppRun.stopServer();
    }

    @Test
    public void onePictureFromTheAlbumIsCroppedAndRead() throws Exception {
        UserSteps.signedIn("13900000012");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        CaptureSteps.album(CaptureSteps.invoicePhoto(CaptureSteps.invoiceCode("10", "044001900141", "14141414", "12.00", "20240803")),
                CaptureSteps.invoicePhoto(CaptureSteps.invoiceCode("10", "044001900151", "15151515", "16.00", "20240804")));
        CaptureSteps.tapFunction("手工录入");
        Views.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "从相册选择");

        SelectPictureActivity album = ScreenSteps.next(SelectPictureActivity.class);
        // Index 1 is the second photo, whose code carries 15151515; reading 14141414 would mean
        // the wrong picture went through.
        CaptureSteps.tick(album, 1);
        album.findViewById(R.id.btn_ok).performClick();
        CameraActivity crop = ScreenSteps.next(CameraActivity.class);
        Views.tap(crop.getWindow().getDecorView(), "使用照片");
        UploadInvoiceActivity upload = ScreenSteps.next(UploadInvoiceActivity.class);
        TextView number = upload.findViewById(R.id.ed_invoice_number);
        // The wait covers the reading finishing after the upload screen has opened; contentEquals
        // compares against the field's CharSequence directly.
        ScreenSteps.waitFor("the picture read", () -> "15151515".contentEquals(number.getText()));
    }
}
