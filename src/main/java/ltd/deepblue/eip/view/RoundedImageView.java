/*
 * Draws the image through a rounded-rectangle clip whose corner radius is fixed once at
 * construction, and rebuilds that clip from the view's current size on every draw so it follows
 * resizes.
 */
package ltd.deepblue.eip.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/** An image clipped to rounded corners (8dp). */
public class RoundedImageView extends ImageView {
    private final Path clip = new Path();
    private final float radius;

    public RoundedImageView(Context context) {
        this(context, null);
    }

    public RoundedImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundedImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The radius is 8 dp converted to pixels, so a density-2 screen gets 16 px corners; attrs
        // play no part in it.
        radius = 8 * context.getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Without the reset, each draw would add one more rectangle to the same path.
        clip.reset();
        clip.addRoundRect(new RectF(0, 0, getWidth(), getHeight()), radius, radius, Path.Direction.CW);
        // The save and restore keep the clip to this image's drawing, so it does not carry over to
        // whatever is drawn on the canvas afterwards.
        canvas.save();
        canvas.clipPath(clip);
        super.onDraw(canvas);
        canvas.restore();
    }
}
