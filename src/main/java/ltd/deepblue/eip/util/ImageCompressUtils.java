/*
 * Scales a photo down before upload. It first reads only the image's size and returns null when
 * the longest side is within AppConfig.maxImageWidth. Otherwise it decodes the full picture,
 * scales both sides by one factor and writes a JPEG to the app cache, returned as a one-element
 * list.
 */
package ltd.deepblue.eip.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Collections;
import java.util.List;

import ltd.deepblue.eip.App;
import ltd.deepblue.eip.AppConfig;

/** Scales a photo down to AppConfig.maxImageWidth before upload. */
public class ImageCompressUtils {

    /** The scaled JPEG, or null when the photo is small enough (or unreadable) to send as it is. */
    public static List<File> compressFile(File file) {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        // Decoding only the bounds fills outWidth and outHeight without loading any pixels, so a
        // photo that is already small costs no full decode.
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getAbsolutePath(), bounds);
        int longest = Math.max(bounds.outWidth, bounds.outHeight);
        // A file that can't be decoded leaves both sizes at -1, so it also takes this early
        // return.
        if (longest <= AppConfig.maxImageWidth) {
            return null;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
        if (bitmap == null) {
            return null;
        }
        double scale = AppConfig.maxImageWidth / longest;
        Bitmap scaled = Bitmap.createScaledBitmap(bitmap, (int) (bitmap.getWidth() * scale), (int) (bitmap.getHeight() * scale), true);
        // The output name repeats the source's, so compressing another file of the same name
        // overwrites the earlier output.
        File out = new File(App.getAppContext().getCacheDir(), "upload_" + file.getName());
        try (FileOutputStream stream = new FileOutputStream(out)) {
            // Quality is 85 of 100, and the output is JPEG whatever the source format was.
            scaled.compress(Bitmap.CompressFormat.JPEG, 85, stream);
        } catch (IOException e) {
            return null;
        }
        return Collections.singletonList(out);
    }
}
