package ltd.deepblue.eip.ui.activity;

import static org.robolectric.Shadows.shadowOf;

import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.journeyapps.barcodescanner.BarcodeResult;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.List;

import javax.imageio.ImageIO;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.graphics.image.LosslessFactory;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowToast;

import ltd.deepblue.eip.Views;
import ltd.deepblue.wallet.R;
import server.ServerSide;

/** What the invoice capture tests share: the files a user hands the app, the album, the entry grid, the toast it showed, what the server holds. */
final class CaptureSteps {
    private CaptureSteps() {}

    /** China e-invoice QR payload: 01,category,code,number,amount,yyyyMMdd,check code,crc. */
    static String invoiceCode(String category, String code, String number, String amount, String date) {
        return "01," + category + "," + code + "," + number + "," + amount + "," + date + ",12345678901234567890,A1B2";
    }

    /** A photo of an invoice: its QR code on white paper. */
    static File invoicePhoto(String payload) throws Exception {
        BitMatrix m = new QRCodeWriter().encode(payload, BarcodeFormat.QR_CODE, 600, 600);
        BufferedImage img = new BufferedImage(800, 800, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < 800; y++) {
            for (int x = 0; x < 800; x++) {
                boolean dark = x >= 100 && y >= 100 && x < 700 && y < 700 && m.get(x - 100, y - 100);
                img.setRGB(x, y, dark ? 0x000000 : 0xFFFFFF);
            }
        }
        File file = File.createTempFile("invoice", ".png");
        if (!ImageIO.write(img, "png", file)) throw new IOException("no png writer");
        return file;
    }

    /** An invoice PDF as a platform hands it out: a page with the invoice's QR code. */
    static File invoicePdf(String payload) throws Exception {
        try (PDDocument doc = new PDDocument()) {
            PDPage page = new PDPage();
            doc.addPage(page);
            try (PDPageContentStream cs = new PDPageContentStream(doc, page)) {
                cs.drawImage(LosslessFactory.createFromImage(doc, ImageIO.read(invoicePhoto(payload))), 100, 350, 400, 400);
            }
            File file = File.createTempFile("invoice", ".pdf");
            doc.save(file);
            return file;
        }
    }

    /** The invoices the server holds for the user with this phone. */
    static List<JsonObject> invoices(String phone) {
        return ServerSide.rows(phone, "Invoice");
    }

    /** The text of the last toast the app showed (its own toast view). */
    static String lastToast() {
        if (ShadowToast.getLatestToast() == null) return null;
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.tv_toast_message)).getText().toString();
    }

    /** The device's album holds these pictures (or PDFs), newest first: the media store answers the pickers' query with them. */
    static void album(File... pictures) {
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, new ContentProvider() {
            @Override public boolean onCreate() { return true; }
            @Override public Cursor query(Uri uri, String[] columns, String where, String[] args, String order) {
                MatrixCursor rows = new MatrixCursor(new String[] {MediaStore.Images.Media.DATA, MediaStore.Files.FileColumns.TITLE});
                for (File picture : pictures) rows.addRow(new Object[] {picture.getPath(), picture.getName()});
                return rows;
            }
            @Override public String getType(Uri uri) { return null; }
            @Override public Uri insert(Uri uri, ContentValues values) { return null; }
            @Override public int delete(Uri uri, String where, String[] args) { return 0; }
            @Override public int update(Uri uri, ContentValues values, String where, String[] args) { return 0; }
        });
    }

    /** Opens the grid of all functions (the home page's "更多") and taps the action there. */
    static void tapFunction(String action) {
        ARouter.getInstance().build("/App/FuntionsMore").navigation();
        View grid = ScreenSteps.next(FuntionsMoreActivity.class).getWindow().getDecorView();
        ScreenSteps.waitFor(action, () -> !Views.withText(grid, action).isEmpty());
        Views.tap(grid, action);
    }

    /** The invoice number the add/edit screen shows on this page, or null while the page is not there. */
    static String pageNumber(AddOrEditActivity edit, int page) {
        if (edit.getMReceiptAdapter().getCount() <= page) return null;
        View receipt = edit.getMReceiptAdapter().getFragmentList().get(page).getView();
        return receipt == null ? null : ((TextView) receipt.findViewById(R.id.et_invoice_number)).getText().toString();
    }

    /** Ticks the picture at this place of an album's grid. */
    static void tick(Activity album, int place) {
        GridView grid = album.findViewById(R.id.gridview);
        grid.getAdapter().getView(place, null, grid).findViewById(R.id.check).performClick();
    }

    /** The user with this phone, signed in, on the screen. */
    static <T extends Activity> T signedInOn(String phone, Class<T> screen) throws Exception {
        UserSteps.signedIn(phone);
        return Robolectric.buildActivity(screen).setup().get();
    }

    /** The user with this phone, signed in, scans the code: the scan screen gets it as zxing delivers a result. */
    static QRCodeScanActivity scanned(String phone, String code) throws Exception {
        UserSteps.signedIn(phone);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        QRCodeScanActivity scan = Robolectric.buildActivity(QRCodeScanActivity.class).setup().get();
        scan.barcodeResult(new BarcodeResult(new Result(code, null, null, BarcodeFormat.QR_CODE), null));
        return scan;
    }
}
