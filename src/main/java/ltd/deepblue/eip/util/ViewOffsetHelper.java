/*
 * Keeps a view shifted by fixed offsets from the position its last layout gave it.
 */
package ltd.deepblue.eip.util;

import android.support.v4.view.ViewCompat;
import android.view.View;

public class ViewOffsetHelper {

    private final View view;

    private int layoutTop;
    private int layoutLeft;
    private int offsetTop;
    private int offsetLeft;

    public ViewOffsetHelper(View view) {
        this.view = view;
    }

    private void applyOffsets() {
        // Moves the view by the gap between the wanted shift and the current shift, so repeating
        // the call has no effect. With layoutTop 100, top 110 and offsetTop 25, the move is 25 −
        // 10 = 15, ending at 125.
        ViewCompat.offsetTopAndBottom(this.view, offsetTop - (view.getTop() - layoutTop));
        ViewCompat.offsetLeftAndRight(this.view, offsetLeft - (view.getLeft() - layoutLeft));
    }

    public boolean setLeftAndRightOffset(int offset) {
        if (offsetLeft != offset) {
            offsetLeft = offset;
            applyOffsets();
            return true;
        }
        return false;
    }


    /**
     * Must run after each layout pass, because layout puts the view back at its unshifted
     * position.
     */
    public void onViewLayout() {
        // Now grab the intended top and left
        layoutTop = view.getTop();
        layoutLeft = view.getLeft();
        // And offset it as needed
        applyOffsets();
    }

    public int getTopAndBottomOffset() {
        return offsetTop;
    }

    public boolean setTopAndBottomOffset(int offset) {
        if (offsetTop != offset) {
            offsetTop = offset;
            applyOffsets();
            return true;
        }
        return false;
    }

}
