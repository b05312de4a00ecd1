package ltd.deepblue.eip;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;

/** Files a user would hand the app: a photo of an invoice, which carries its QR code. */
public final class TestFiles {
    private TestFiles() {}

    /** China e-invoice QR payload: 01,category,code,number,amount,yyyyMMdd,check code,crc. */
    public static String invoiceCode(String category, String code, String number, String amount, String date) {
        return "01," + category + "," + code + "," + number + "," + amount + "," + date + ",12345678901234567890,A1B2";
    }

    public static File invoicePhoto(String payload) throws Exception {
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
}
