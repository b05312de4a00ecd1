package ltd.deepblue.eip.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ltd.deepblue.eip.AppRun;
import ltd.deepblue.eip.TestApp;
import server.StubServer;
import server.TestServer;

@RunWith(RobolectricTestRunner.class)
public class UploadInvoiceByPDFActivityTest {

    @After
    public void stopServer() {
        StubServer.stop();
    }

    @Test
    public void anImportedPdfCreatesTheInvoiceAndShowsIt() throws Exception {
        AppRun.startServer();
        TestApp.user("13900000005");
        File pdf = File.createTempFile("invoice", ".pdf");
        Files.write(pdf.toPath(), TestServer.invoicePdf("10", "044001900555", "55556666", "42.00", "20240501"));

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UploadInvoiceByPDFActivity.class)
                .putExtra("pic_file_path", pdf.getPath());
        UploadInvoiceByPDFActivity upload = Robolectric.buildActivity(UploadInvoiceByPDFActivity.class, intent).setup().get();
        withText(upload.getWindow().getDecorView(), "上传").performClick();

        TestApp.waitFor(() -> TestServer.invoices("13900000005").size() == 1);
        assertEquals("55556666", TestServer.invoices("13900000005").get(0).get("InvoiceNumber").getAsString());
        TestApp.waitFor(() -> shadowOf(upload).peekNextStartedActivity() != null);
        assertEquals(InvoiceDetailsActivity.class.getName(), shadowOf(upload).getNextStartedActivity().getComponent().getClassName());
    }

    private static View withText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText()) && view.isShown()) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
