/*
 * A Glide transformation. transform center-crops the image to its shorter side and strokes a
 * border just inside that square. The cache key, equals and hashCode all use the border width and
 * colour, so instances with the same border count as the same transformation.
 */
package ltd.deepblue.eip.utils.glide.transform;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.security.MessageDigest;

/**
 * Crops the image to its centred square and draws a border of the given width (dp) and colour.
 */
public class CropSquareTransformation extends BitmapTransformation {
    private final float borderWidth;
    private final int borderColor;

    public CropSquareTransformation(Context context, int borderWidthDp, int borderColor) {
        // Converts dp to pixels: 2dp at density 3 gives a 6px border.
        this.borderWidth = borderWidthDp * context.getResources().getDisplayMetrics().density;
        this.borderColor = borderColor;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // The requested outWidth and outHeight are ignored; a 400x300 image becomes a 300x300
        // square.
        int size = Math.min(toTransform.getWidth(), toTransform.getHeight());
        Bitmap square = TransformationUtils.centerCrop(pool, toTransform, size, size);
        // A Canvas can only draw into a mutable bitmap, so an immutable crop is copied first.
        Bitmap result = square.isMutable() ? square : square.copy(Bitmap.Config.ARGB_8888, true);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(borderWidth);
        paint.setColor(borderColor);
        float half = borderWidth / 2;
        // The stroke is centred on the rectangle's edge, so insetting by half the width keeps it
        // inside. With a 6px border the rectangle runs from 3 to 297, and the stroke covers 0 to 6
        // and 294 to 300.
        new Canvas(result).drawRect(half, half, size - half, size - half, paint);
        return result;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // Width and colour are part of the key, so images with different borders are cached apart.
        messageDigest.update(("CropSquareTransformation" + borderWidth + borderColor).getBytes());
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof CropSquareTransformation && ((CropSquareTransformation) o).borderWidth == borderWidth
                && ((CropSquareTransformation) o).borderColor == borderColor;
    }

    @Override
    public int hashCode() {
        return ("CropSquareTransformation" + borderWidth + borderColor).hashCode();
    }
}
