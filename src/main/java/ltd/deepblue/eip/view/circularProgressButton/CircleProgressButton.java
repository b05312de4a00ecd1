/*
 * Turns a progress counted against a total you can set into the parent ring's 0..100 value, with a
 * 3 dp ring, no text and clickable. Changing the total applies the stored progress again, so the
 * ring follows at once.
 */
package ltd.deepblue.eip.view.circularProgressButton;

import android.content.Context;
import android.util.AttributeSet;

import ltd.deepblue.eip.view.circularProgress.CircularProgressBar;

/** A round button whose ring fills clockwise from the top as progress goes from 0 to the total. */
public class CircleProgressButton extends CircularProgressBar {
    private int progress;
    private int totalProgress = 100;

    public CircleProgressButton(Context context) {
        this(context, null);
    }

    public CircleProgressButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleProgressButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // A 3 dp ring with the percent text hidden replaces the parent's 6 dp default.
        setRing(3, false);
        setClickable(true);
    }

    public void setTotalProgress(int totalProgress) {
        this.totalProgress = totalProgress;
        setProgress(progress);
    }

    public void setProgress(int progress) {
        // The progress is clamped to 0..total. With a total of zero or less, the result is always
        // 0.
        this.progress = Math.max(0, Math.min(totalProgress, progress));
        // Integer division rounds down: a progress of 1 out of 3 gives 33. A total of zero gives 0
        // instead of dividing by zero.
        setValue(totalProgress > 0 ? this.progress * 100 / totalProgress : 0);
    }

    public int getProgress() {
        return progress;
    }
}
