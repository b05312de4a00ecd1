/*
 * Draws a grey track ring and, over it, a blue round-capped arc that starts at the top and sweeps
 * 3.6 degrees per unit of value, with the value written as a percent in the centre. setValue
 * clamps the value and invalidates the view. setRing lets subclasses change the stroke width and
 * hide the text. Both rings are inset by half the arc's stroke so the stroke stays inside the
 * view.
 */
package ltd.deepblue.eip.view.circularProgress;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/** A ring that fills clockwise from the top with a value of 0 to 100, shown in its middle. */
public class CircularProgressBar extends View {
    private final Paint track = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint arc = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint text = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private int value;
    private boolean valueShown = true;

    public CircularProgressBar(Context context) {
        this(context, null);
    }

    public CircularProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircularProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = context.getResources().getDisplayMetrics().density;
        // The track and the arc share the 6 dp default stroke.
        for (Paint p : new Paint[]{track, arc}) {
            p.setStyle(Paint.Style.STROKE);
            p.setStrokeWidth(6 * density);
        }
        track.setColor(Color.parseColor("#E5E5E5"));
        arc.setColor(Color.parseColor("#1E6FE8"));
        arc.setStrokeCap(Paint.Cap.ROUND);
        text.setColor(Color.parseColor("#333333"));
        text.setTextAlign(Paint.Align.CENTER);
        text.setTextSize(18 * density);
    }

    /** Sets the ring's width and whether the value is written in its middle. */
    protected void setRing(float widthDp, boolean valueShown) {
        // The width is given in dp and turned into pixels with the display density, as in the
        // constructor.
        float density = getResources().getDisplayMetrics().density;
        track.setStrokeWidth(widthDp * density);
        arc.setStrokeWidth(widthDp * density);
        this.valueShown = valueShown;
    }

    public void setValue(int value) {
        // The value is clamped to 0..100, so 150 is stored as 100 and -5 as 0.
        this.value = Math.max(0, Math.min(100, value));
        invalidate();
    }

    public int getValue() {
        return value;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // A stroke is centred on its path, so insetting by half the width keeps the outer edge
        // inside the view. setRing keeps the track and arc widths equal, so the arc's width serves
        // for both.
        float inset = arc.getStrokeWidth() / 2;
        bounds.set(inset, inset, getWidth() - inset, getHeight() - inset);
        canvas.drawArc(bounds, 0, 360, false, track);
        // Canvas angles start at three o'clock and run clockwise, so -90 starts at the top. A
        // value of 25 sweeps 90 degrees and ends at three o'clock.
        canvas.drawArc(bounds, -90, value * 3.6f, false, arc);
        if (valueShown) {
            // Ascent is negative and descent positive, so subtracting half their sum moves the
            // baseline down until the glyphs are centred on the middle of the view.
            canvas.drawText(value + "%", getWidth() / 2f, getHeight() / 2f - (text.ascent() + text.descent()) / 2, text);
        }
    }
}
