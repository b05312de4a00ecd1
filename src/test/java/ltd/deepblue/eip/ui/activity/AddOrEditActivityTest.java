/*
 * Tests the invoice add/edit screen with invoices fed in through the InvoiceUploader singleton.
 * Generated QR photos are uploaded, the test waits until the uploader lists them, and then
 * AddOrEditActivity is opened on them. Frames advance only as time passes. After each test the
 * uploader is reset and the server stopped, so items do not carry over into the next test's size
 * checks. Results are read from the server's invoice rows for the phone, from the last toast, and
 * from the next screen started.
 */
package ltd.deepblue.eip.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.google.gson.JsonObject;

import java.io.File;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.alibaba.android.arouter.launcher.ARouter;

import ltd.deepblue.eip.AppRun;
import ltd.deepblue.eip.upload.invoice.InvoiceUploader;
import ltd.deepblue.wallet.R;
import ltd.deepblue.eip.Views;

/**
 * One test opens a single invoice directly, and the other opens two invoices as a batch through
 * ARouter.
 */
@RunWith(RobolectricTestRunner.class)
public class AddOrEditActivityTest {

    @Before
    public void pauseFrames() {
        UserSteps.framesOnlyAsTimePasses();
    }

    @After
    public void stopServer() {
        // Resetting the singleton uploader empties its item list, which the next test's getItems
        // size checks rely on.
        InvoiceUploader.getInstance().reset();
        AppRun.stopServer();
    }

    @Test
    public void aPhotographedInvoiceIsCheckedAndSavedOnlyWithItsRequiredFields() throws Exception {
        UserSteps.signedIn("13900000002");
        // The payload packs category "04", the code, number 22223333, the amount 120.00 and the
        // date into the QR format that CaptureSteps draws on white paper.
        File photo = CaptureSteps.invoicePhoto(CaptureSteps.invoiceCode("04", "044001900222", "22223333", "120.00", "20240210"));
        InvoiceUploader.getInstance().uploadFile(photo, null, false);
        Views.await(() -> InvoiceUploader.getInstance().getItems().size() == 1);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddOrEditActivity.class);
        AddOrEditActivity edit = Robolectric.buildActivity(AddOrEditActivity.class, intent).setup().get();
        // The screen fills itself in asynchronously, so this waits until the amount field exists.
        Views.await(() -> edit.findViewById(R.id.et_amount) != null);
        EditText amount = edit.findViewById(R.id.et_amount);
        // The recognised amount is kept so it can be restored after checking that an empty amount
        // is refused.
        String read = amount.getText().toString();
        amount.setText("");
        edit.findViewById(R.id.mRLSave).performClick();
        // With the amount cleared, saving must show this toast, and the server must still hold no
        // invoice for the user.
        assertEquals("请输入价税合计", CaptureSteps.lastToast());
        assertEquals(0, CaptureSteps.invoices("13900000002").size());

        amount.setText(read);
        Thread.sleep(1100); // the save button takes one tap a second
        edit.findViewById(R.id.mRLSave).performClick();
        // Waits for the saved row; its number must be the one packed into the QR payload.
        Views.await(() -> CaptureSteps.invoices("13900000002").size() == 1);
        List<JsonObject> held = CaptureSteps.invoices("13900000002");
        assertEquals("22223333", held.get(0).get("InvoiceNumber").getAsString());
        // After saving, the screen starts InvoiceDetailsActivity, and the test waits for that
        // start before checking it.
        Views.await(() -> shadowOf(edit).peekNextStartedActivity() != null);
        assertEquals(InvoiceDetailsActivity.class.getName(), shadowOf(edit).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void severalPhotographedInvoicesAreCheckedAndSavedTogether() throws Exception {
        UserSteps.signedIn("13900000044");
        InvoiceUploader.getInstance().uploadFile(CaptureSteps.invoicePhoto(CaptureSteps.invoiceCode("04", "044001900441", "44100001", "12.00", "20240301")), null, false);
        InvoiceUploader.getInstance().uploadFile(CaptureSteps.invoicePhoto(CaptureSteps.invoiceCode("04", "044001900442", "44100002", "34.00", "20240302")), null, false);
        // Both uploads must be listed before the batch screen opens, so that it can show two
        // pages.
        Views.await(() -> InvoiceUploader.getInstance().getItems().size() == 2);

        // the camera screen hands several photos on as a batch
        ARouter.getInstance().build("/App/Invoice/InvoiceEditAndAddPXM").withBoolean("isMultiple", true).navigation();
        // ScreenSteps.next picks up the activity that the ARouter navigation started.
        AddOrEditActivity edit = ScreenSteps.next(AddOrEditActivity.class);
        // Two adapter pages plus an amount field mean both pages are ready. Save is clicked with
        // no edits, so the recognised fields alone must be enough.
        ScreenSteps.waitFor("the two pages", () -> edit.getMReceiptAdapter().getCount() == 2 && edit.findViewById(R.id.et_amount) != null);
        edit.findViewById(R.id.mRLSave).performClick();

        assertEquals(InvoiceDetailsActivity.class.getName(), UserSteps.waitForScreenName());
        assertEquals("保存成功", CaptureSteps.lastToast());
        List<JsonObject> held = CaptureSteps.invoices("13900000044");
        assertEquals(2, held.size());
        // Both saved rows must carry InvoiceValidate equal to 1.
        assertEquals(2, held.stream().filter(i -> i.get("InvoiceValidate").getAsInt() == 1).count());
        assertTrue(edit.isFinishing());
    }
}
