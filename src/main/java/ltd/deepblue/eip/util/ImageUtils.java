package ltd.deepblue.eip.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import ltd.deepblue.eip.utils.InvoiceUtils;

public class ImageUtils {

    /**
     * True when the amount read off the picture is missing or zero.
     */
    public static boolean isEmptyOrZero(String amount) {
        return InvoiceUtils.amountIsEmpty(amount);
    }

    /**
     * Writes a bundled drawable to a JPEG in the cache folder, so it can be uploaded like a photo.
     */
    public static File saveResourceAsFile(Context context, int resId) {
        File file = new File(context.getCacheDir(), "res_" + resId + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            BitmapFactory.decodeResource(context.getResources(), resId).compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return file;
    }
}
