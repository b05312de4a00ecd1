/*
 * Two tests cover the camera's multiple-shot mode, in which each shot adds an upload to
 * InvoiceUploader and the edit screen shows one page per photo. The picture each shot returns
 * comes from the system property cameraview.picture, set before a shot to a generated invoice
 * photo. In the first test, a shot taken without the property yields nothing readable; on the edit
 * screen its dialog's right button reopens the camera, and the retaken photo replaces page 0. In
 * the second, ServerSide.meanwhile holds the second upload's answer until the edit screen is open,
 * and the late result gets page 1.
 */
package ltd.deepblue.eip.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import ltd.deepblue.eip.AppRun;
import ltd.deepblue.eip.Views;
import ltd.deepblue.eip.upload.invoice.InvoiceUploader;
import ltd.deepblue.wallet.R;
import server.ServerSide;

/** Several photos in one go: each is read on its page of the edit screen, and one that could not be read is taken again. */
@RunWith(RobolectricTestRunner.class)
public class TakePhotoActivityMultiModeTest {

    @After
    public void stopServer() {
        // The uploader is a singleton and the property is JVM-wide, so both are cleared or the
        // next test would see this test's items and picture.
        InvoiceUploader.getInstance().reset();
        System.clearProperty("cameraview.picture");
        AppRun.stopServer();
    }

    @Test
    public void severalPhotosAreReadOnTheEditScreenAndAnUnreadOneIsRetaken() throws Exception {
        UserSteps.signedIn("13900000011");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        CaptureSteps.tapFunction("拍照");
        TakePhotoActivity camera = ScreenSteps.next(TakePhotoActivity.class);
        // Multiple mode must be on before the first shot, or a single shot would leave the camera
        // screen.
        camera.findViewById(R.id.mBtnMultiple).performClick();
        camera.findViewById(R.id.mBtnShot).performClick(); // a blurred shot: nothing on it can be read
        // Each shot adds one uploader item; waiting here keeps the first upload apart from the
        // second.
        ScreenSteps.waitFor("the first upload", () -> InvoiceUploader.getInstance().getItems().size() == 1);
        // Set only after the first shot, so the second shot, and only it, returns a readable
        // invoice with number 12121212.
        System.setProperty("cameraview.picture", CaptureSteps.invoicePhoto(
                CaptureSteps.invoiceCode("04", "044001900121", "12121212", "30.00", "20240801")).getPath());
        camera.findViewById(R.id.mBtnShot).performClick();
        // The shot counter reading 2 shows the camera took the second photo.
        ScreenSteps.waitFor("the second shot", () -> "2".contentEquals(((TextView) camera.findViewById(R.id.mTvNum)).getText()));
        ScreenSteps.waitFor("both uploads", () -> InvoiceUploader.getInstance().getItems().size() == 2);
        camera.findViewById(R.id.mBtnDone).performClick();

        AddOrEditActivity edit = ScreenSteps.next(AddOrEditActivity.class);
        View screen = edit.getWindow().getDecorView();
        // Waits for the page indicator to read 1/2 and for page 1 to show the number given to
        // invoiceCode.
        ScreenSteps.waitFor("both photos read", () -> !Views.withText(screen, "1/2").isEmpty() && "12121212".equals(CaptureSteps.pageNumber(edit, 1)));
        // The dialog is picked out by its text among all dialogs shown; get() fails the test if
        // none matches.
        Dialog unread = ShadowDialog.getShownDialogs().stream()
                .filter(d -> !Views.withText(d.getWindow().getDecorView(), "未检测到可识别的票据").isEmpty()).findFirst().get();
        // The right button is expected to reopen the camera for a retake.
        unread.findViewById(R.id.btn_right).performClick();

        TakePhotoActivity retake = ScreenSteps.next(TakePhotoActivity.class);
        System.setProperty("cameraview.picture", CaptureSteps.invoicePhoto(
                CaptureSteps.invoiceCode("04", "044001900131", "13131313", "45.00", "20240802")).getPath());
        retake.findViewById(R.id.mBtnShot).performClick();
        // The retaken photo fills page 0, where the unread shot was, while the page count stays 2
        // and page 1 keeps 12121212.
        ScreenSteps.waitFor("the retaken photo read", () -> "13131313".equals(CaptureSteps.pageNumber(edit, 0)));
        assertEquals(2, edit.getMReceiptAdapter().getCount());
        assertEquals("12121212", CaptureSteps.pageNumber(edit, 1));
    }

    @Test
    public void aPhotoReadAfterTheEditScreenOpenedGetsItsOwnPage() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        TakePhotoActivity camera = CaptureSteps.signedInOn("13900000012", TakePhotoActivity.class);
        camera.findViewById(R.id.mBtnMultiple).performClick();
        System.setProperty("cameraview.picture", CaptureSteps.invoicePhoto(
                CaptureSteps.invoiceCode("04", "044001900141", "14141414", "20.00", "20240803")).getPath());
        camera.findViewById(R.id.mBtnShot).performClick();
        ScreenSteps.waitFor("the first upload", () -> InvoiceUploader.getInstance().getItems().size() == 1);
        System.setProperty("cameraview.picture", CaptureSteps.invoicePhoto(
                CaptureSteps.invoiceCode("04", "044001900151", "15151515", "25.00", "20240804")).getPath());
        // Inside this block the server holds the second upload's answer, so Done is tapped while
        // only the first photo has been read.
        AddOrEditActivity edit = ServerSide.meanwhile(() -> { // the second upload's answer waits
            camera.findViewById(R.id.mBtnShot).performClick();
            ScreenSteps.waitFor("the second shot", () -> "2".contentEquals(((TextView) camera.findViewById(R.id.mTvNum)).getText()));
            camera.findViewById(R.id.mBtnDone).performClick();
            AddOrEditActivity opened = ScreenSteps.next(AddOrEditActivity.class);
            ScreenSteps.waitFor("the first page", () -> "14141414".equals(CaptureSteps.pageNumber(opened, 0)));
            // While that answer is held, the uploader still holds one item.
            assertEquals(1, InvoiceUploader.getInstance().getItems().size());
            return opened;
        });
        TextView progress = edit.findViewById(R.id.mTvProgress);
        // Once meanwhile returns the answer goes out; the second photo must land on page 1, with
        // the progress text and the page indicator counting two.
        ScreenSteps.waitFor("the second page", () -> "15151515".equals(CaptureSteps.pageNumber(edit, 1))
                && "识别(2/2)".contentEquals(progress.getText()) && !Views.withText(edit.getWindow().getDecorView(), "1/2").isEmpty());
        assertEquals(2, edit.getMReceiptAdapter().getCount());
    }
}
