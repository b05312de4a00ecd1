package ltd.deepblue.eip.ui.activity;

import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import android.widget.TextView;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.List;

import javax.imageio.ImageIO;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.graphics.image.LosslessFactory;
import org.robolectric.shadows.ShadowToast;

import ltd.deepblue.wallet.R;
import server.ServerSide;

/** What the invoice capture tests share: the files a user hands the app, the toast it showed, what the server holds. */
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
}
