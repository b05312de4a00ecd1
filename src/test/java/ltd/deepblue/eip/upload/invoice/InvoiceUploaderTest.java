/*
 * Feeds two generated PNG photos, one holding a QR code and one blank, to the shared
 * InvoiceUploader and records the listener's callbacks as strings. The test polls for up to 20
 * seconds until four events arrive. It then expects them in this order: recognition of the first
 * photo, its progress, a warning for the blank photo, and its progress. This shows the queue takes
 * photos one at a time. The uploader's items keep upload order, so the first item is expected to
 * be unflagged and the second to carry the OCR-error flag.
 */
package ltd.deepblue.eip.upload.invoice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.imageio.ImageIO;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ltd.deepblue.eip.AppRun;
import ltd.deepblue.eip.SignIn;
import ltd.deepblue.eip.http.model.invoice.PhotoInvoiceItemModel;

/** The photo upload queue sends each photo for recognition, reports progress, and passes the recognition warning on. */
@RunWith(RobolectricTestRunner.class)
public class InvoiceUploaderTest {
    /**
     * Callbacks may append from the uploader's threads while the test thread polls the size, so a
     * thread-safe list is used.
     */
    private final List<String> events = new CopyOnWriteArrayList<>();
    /**
     * Only four callbacks record an event, so the expected count of 4 covers recognitions,
     * progress, warnings and errors; an error event would shift the order that is asserted.
     */
    private final InvoiceUploader.Listener listener = new InvoiceUploader.Listener() {
        @Override public void onProgress(int currentSize, int pendingCount) { events.add("progress " + currentSize + "/" + pendingCount); }
        @Override public void onItemAdded(PhotoInvoiceItemModel item) { }
        @Override public void onItemsChanged(CopyOnWriteArrayList<PhotoInvoiceItemModel> items) { }
        @Override public void onOcrError(PhotoInvoiceItemModel item, String warnMessage) { events.add("warning " + warnMessage); }
        @Override public void onError(Throwable t) { events.add("error " + t.getMessage()); }
        @Override public void onUploadStart() { }
        @Override public void onItemSuccess(PhotoInvoiceItemModel item) { }
        @Override public void onItemUpdated(PhotoInvoiceItemModel item) { events.add("recognized " + item.InvoiceNumber); }
    };

    @After
    public void tearDown() {
        // The uploader is a shared instance, so the listener is removed to keep later tests'
        // uploads out of this list.
        InvoiceUploader.getInstance().removeListener(listener);
        AppRun.stopServer();
    }

    private static File photo(String name, String qr) throws Exception {
        // With a null qr the image stays all white, so it holds no code to read and is expected to
        // produce the recognition warning.
        BufferedImage image = new BufferedImage(300, 300, BufferedImage.TYPE_INT_RGB);
        // The matrix is requested at the image's 300×300 size, so code.get(x, y) stays in range
        // for every pixel.
        BitMatrix code = qr == null ? null : new QRCodeWriter().encode(qr, BarcodeFormat.QR_CODE, 300, 300);
        for (int x = 0; x < 300; x++) {
            for (int y = 0; y < 300; y++) {
                image.setRGB(x, y, code != null && code.get(x, y) ? 0x000000 : 0xffffff);
            }
        }
        // The file goes into the application's cache directory under the given name, so the two
        // photos need different names.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        ImageIO.write(image, "png", file);
        return file;
    }

    @Test
    public void photosAreRecognizedInTurnAndAnUnreadableOneWarns() throws Exception {
        AppRun.startServer();
        SignIn.phone("13900000019");
        InvoiceUploader uploader = InvoiceUploader.getInstance();
        uploader.addListener(listener);

        // The recognized event is expected to name 12345678, the number carried in this QR text.
        uploader.uploadFile(photo("invoice.png", "01,04,044001900111,12345678,100.00,20240105,11223344556677889900,"), null, false);
        uploader.uploadFile(photo("blank.png", null), null, false);
        // The 20-second deadline stops the loop even if events never arrive, and the size
        // assertion then reports the shortfall.
        long end = System.currentTimeMillis() + 20000;
        while (events.size() < 4 && System.currentTimeMillis() < end) Thread.sleep(50);

        assertEquals(4, events.size());
        assertEquals("recognized 12345678", events.get(0));
        // The part after the slash is not fixed, so only the prefix for the first finished photo
        // is checked.
        assertTrue(events.get(1), events.get(1).startsWith("progress 1/"));
        assertEquals("warning 未识别到发票信息，请核对后手动填写", events.get(2));
        assertTrue(events.get(3), events.get(3).startsWith("progress 2/"));
        // Item 0 is the QR photo and item 1 the blank one, in the order uploadFile was called.
        assertFalse(uploader.getItems().get(0).isOCRErrorModel);
        assertTrue(uploader.getItems().get(1).isOCRErrorModel);
    }
}
