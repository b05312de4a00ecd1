/*
 * Walks the camera's album path with shadow permissions and seeded photos that carry invoice
 * codes. Three pictures are ticked, one is unticked in the preview, and the two that remain are
 * uploaded and read onto the edit screen's pages. Robolectric does not deliver activity results
 * here by itself, so returned() passes each finishing screen's result to its starter: preview to
 * album, then album to camera. The second test ticks pictures in two folders and leaves the
 * preview with the back key. The @After also clears the uploader singleton's items.
 */
package ltd.deepblue.eip.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.widget.TextView;

import java.io.File;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ltd.deepblue.eip.AppRun;
import ltd.deepblue.eip.Views;
import ltd.deepblue.eip.upload.invoice.InvoiceUploader;
import ltd.deepblue.wallet.R;

/** Several pictures ticked in the album and checked in its preview are read on the pages of the edit screen. */
@RunWith(RobolectricTestRunner.class)
public class SelectPictureActivity1Test {

    @After
    public void stopServer() {
        // The uploader is a singleton whose items outlive the test; without the reset, the size
        // check of 2 could count another test's items.
        InvoiceUploader.getInstance().reset();
        AppRun.stopServer();
    }

    @Test
    public void picturesTickedAndPreviewedInTheAlbumAreReadOnTheEditScreen() throws Exception {
        UserSteps.signedIn("13900000013");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
        // Each photo carries a distinct invoice number (16161616, 17171717, 18181818), so the
        // number read back shows which picture a page came from.
        CaptureSteps.album(CaptureSteps.invoicePhoto(CaptureSteps.invoiceCode("04", "044001900161", "16161616", "20.00", "20240805")),
                CaptureSteps.invoicePhoto(CaptureSteps.invoiceCode("04", "044001900171", "17171717", "21.00", "20240806")),
                CaptureSteps.invoicePhoto(CaptureSteps.invoiceCode("04", "044001900181", "18181818", "22.00", "20240807")));
        CaptureSteps.tapFunction("拍照");
        TakePhotoActivity camera = ScreenSteps.next(TakePhotoActivity.class);
        camera.findViewById(R.id.mBtnAlbum).performClick();

        SelectPictureActivity1 album = ScreenSteps.next(SelectPictureActivity1.class);
        CaptureSteps.tick(album, 0);
        CaptureSteps.tick(album, 1);
        CaptureSteps.tick(album, 2);
        // Three ticked out of a limit of nine.
        assertEquals("完成(3/9)", ((TextView) album.findViewById(R.id.btn_ok)).getText().toString());
        Views.tap(album.getWindow().getDecorView(), "预览(3)");
        SelectPicturePreviewActivity preview = ScreenSteps.next(SelectPicturePreviewActivity.class);
        ((ViewPager) preview.findViewById(R.id.viewPager)).setCurrentItem(1);
        // Moving to item 1 shows 2/3, so the check toggle below applies to the second picture.
        assertEquals("2/3", ((TextView) preview.findViewById(R.id.txt_position)).getText().toString());
        preview.findViewById(R.id.btn_check).performClick(); // the second is left out
        Views.tap(preview.getWindow().getDecorView(), "完成(2)");
        // Order matters: the album must get the preview's result before it can return its own to
        // the camera.
        returned(preview, album);
        returned(album, camera);
        // Two uploads, for the first and third pictures.
        ScreenSteps.waitFor("both uploads", () -> InvoiceUploader.getInstance().getItems().size() == 2);

        AddOrEditActivity edit = ScreenSteps.next(AddOrEditActivity.class);
        // Page 1 holds the third picture, 18181818, because the second was left out; both
        // conditions are polled together since the pages may be read at different times.
        ScreenSteps.waitFor("both pictures read", () -> edit.getMReceiptAdapter().getCount() == 2 && "18181818".equals(CaptureSteps.pageNumber(edit, 1)));
        assertEquals("16161616", CaptureSteps.pageNumber(edit, 0));
    }

    /** A picture ticked in one folder stays ticked when the preview is left from another folder. */
    @Test
    public void aTickInOneFolderOutlastsThePreviewInAnother() throws Exception {
        UserSteps.signedIn("13900000014");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        // Moving one photo into its own temporary directory puts it in a second album folder.
        File elsewhere = new File(Files.createTempDirectory("camera").toFile(), "shot.png");
        Files.move(CaptureSteps.invoicePhoto("1").toPath(), elsewhere.toPath());
        CaptureSteps.album(CaptureSteps.invoicePhoto("2"), elsewhere);
        SelectPictureActivity1 album = ScreenSteps.open(SelectPictureActivity1.class,
                new Intent(RuntimeEnvironment.getApplication(), SelectPictureActivity1.class));
        CaptureSteps.tick(album, 0);
        // Switches folder, so the next tick at index 0 lands on the moved photo.
        album.onItemClick(null, 2); // the folder list's row for the other folder
        CaptureSteps.tick(album, 0);

        Views.tap(album.getWindow().getDecorView(), "预览(2)");
        SelectPicturePreviewActivity preview = ScreenSteps.next(SelectPicturePreviewActivity.class);
        // Leaving by the back key instead of 完成 must hand the ticks back to the album unchanged.
        preview.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // Both ticks remain, one from each folder: 2 of 9.
        assertEquals("完成(2/9)", ((TextView) album.findViewById(R.id.btn_ok)).getText().toString());
    }

    /** The screen that finished hands its result to the one that started it. */
    private static void returned(Activity from, Activity to) {
        // Hands from's own start intent, result code and result data to to's result callback.
        shadowOf(to).receiveResult(from.getIntent(), shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
    }
}
