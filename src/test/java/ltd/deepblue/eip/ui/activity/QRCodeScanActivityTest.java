package ltd.deepblue.eip.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ltd.deepblue.eip.Views;
import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class QRCodeScanActivityTest {

    @Before
    public void pauseFrames() {
        UserSteps.framesOnlyAsTimePasses();
    }

    @After
    public void stopServer() {
        StubServer.stop();
    }

    @Test
    public void scanningAnInvoiceCodeCreatesTheInvoiceAndShowsIt() throws Exception {
        QRCodeScanActivity scan = CaptureSteps.scanned("13900000004",
                CaptureSteps.invoiceCode("04", "044001900444", "44445555", "35.00", "20240420"));

        Views.await(() -> CaptureSteps.invoices("13900000004").size() == 1);
        assertEquals("44445555", CaptureSteps.invoices("13900000004").get(0).get("InvoiceNumber").getAsString());
        Views.await(() -> shadowOf(scan).peekNextStartedActivity() != null);
        assertEquals(InvoiceDetailsActivity.class.getName(), shadowOf(scan).getNextStartedActivity().getComponent().getClassName());
    }
}
