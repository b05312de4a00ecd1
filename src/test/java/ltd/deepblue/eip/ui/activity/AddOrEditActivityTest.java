package ltd.deepblue.eip.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.google.gson.JsonObject;

import java.io.File;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import ltd.deepblue.eip.AppRun;
import ltd.deepblue.eip.TestApp;
import ltd.deepblue.eip.TestFiles;
import ltd.deepblue.eip.upload.invoice.InvoiceUploader;
import ltd.deepblue.wallet.R;
import server.StubServer;
import server.TestServer;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AddOrEditActivityTest {

    @After
    public void stopServer() {
        InvoiceUploader.getInstance().reset();
        StubServer.stop();
    }

    @Test
    public void aPhotographedInvoiceIsCheckedAndSavedOnlyWithItsRequiredFields() throws Exception {
        AppRun.startServer();
        TestApp.user("13900000002");
        File photo = TestFiles.invoicePhoto(TestFiles.invoiceCode("04", "044001900222", "22223333", "120.00", "20240210"));
        InvoiceUploader.getInstance().uploadFile(photo, null, false);
        TestApp.waitFor(() -> InvoiceUploader.getInstance().getItems().size() == 1);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddOrEditActivity.class);
        AddOrEditActivity edit = Robolectric.buildActivity(AddOrEditActivity.class, intent).setup().get();
        EditText amount = edit.findViewById(R.id.et_amount);
        String read = amount.getText().toString();
        amount.setText("");
        edit.findViewById(R.id.mRLSave).performClick();
        assertEquals("请输入价税合计", TestApp.lastToast());
        assertEquals(0, TestServer.invoices("13900000002").size());

        amount.setText(read);
        Thread.sleep(1100); // the save button takes one tap a second
        edit.findViewById(R.id.mRLSave).performClick();
        TestApp.waitFor(() -> TestServer.invoices("13900000002").size() == 1);
        List<JsonObject> held = TestServer.invoices("13900000002");
        assertEquals("22223333", held.get(0).get("InvoiceNumber").getAsString());
        TestApp.waitFor(() -> shadowOf(edit).peekNextStartedActivity() != null);
        assertEquals(InvoiceDetailsActivity.class.getName(), shadowOf(edit).getNextStartedActivity().getComponent().getClassName());
    }
}
