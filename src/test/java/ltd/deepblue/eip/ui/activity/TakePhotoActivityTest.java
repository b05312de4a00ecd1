package ltd.deepblue.eip.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import ltd.deepblue.eip.AppRun;
import ltd.deepblue.eip.TestApp;
import ltd.deepblue.eip.TestFiles;
import ltd.deepblue.eip.upload.invoice.InvoiceUploader;
import ltd.deepblue.wallet.R;
import server.StubServer;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TakePhotoActivityTest {

    @After
    public void stopServer() {
        InvoiceUploader.getInstance().reset();
        System.clearProperty("cameraview.picture");
        StubServer.stop();
    }

    @Test
    public void aPhotoOfAnInvoiceIsUploadedAndTheEditScreenShowsWhatWasRead() throws Exception {
        AppRun.startServer();
        TestApp.user("13900000001");
        String code = TestFiles.invoiceCode("04", "044001900111", "12345678", "88.50", "20240105");
        System.setProperty("cameraview.picture", TestFiles.invoicePhoto(code).getPath());

        TakePhotoActivity camera = Robolectric.buildActivity(TakePhotoActivity.class).setup().get();
        camera.findViewById(R.id.mBtnShot).performClick();
        TestApp.waitFor(() -> InvoiceUploader.getInstance().getItems().size() == 1);

        Intent next = shadowOf(camera).getNextStartedActivity();
        AddOrEditActivity edit = Robolectric.buildActivity(AddOrEditActivity.class, next).setup().get();
        TestApp.waitFor(() -> edit.findViewById(R.id.et_invoice_number) != null);
        assertEquals("12345678", ((EditText) edit.findViewById(R.id.et_invoice_number)).getText().toString());
        assertEquals("044001900111", ((EditText) edit.findViewById(R.id.et_invoice_code)).getText().toString());
    }
}
