/*
 * A CoordinatorLayout that writes each nested-scroll callback it overrides to the debug log and
 * then hands the call to the base class unchanged, so nested scrolling and its child behaviors
 * work as in the parent. The logs can be used to trace the order in which start, accept,
 * pre-scroll and dispatch calls arrive while the header behavior reacts to them.
 */
package ltd.deepblue.eip.ui.fragment.main.home.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.annotation.Size;
import android.support.design.widget.CoordinatorLayout;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

public class AliCoordinatorLayout extends CoordinatorLayout {

    public AliCoordinatorLayout(Context context) {
        super(context);
    }

    public AliCoordinatorLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AliCoordinatorLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean dispatchNestedScroll(int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, @Nullable @Size(value = 2L) int[] offsetInWindow) {
        // The base return value is passed through unchanged; this override only adds the log line.
        Log.d("====chNestedScroll","dispatchNestedScroll");
        return super.dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    @Override
    public void onNestedPreScroll(View target, int dx, int dy, int[] consumed) {
        // consumed[1] is logged before super runs, so it shows the vertical amount already
        // consumed on entry, not what the behaviors take in this pass.
        Log.d("====onNestedPreScroll",dy+","+consumed[1]);
        super.onNestedPreScroll(target, dx, dy, consumed);
    }

    @Override
    public void onNestedScrollAccepted(View child, View target, int axes) {
        Log.d("====onStartNestedScroll","");
        super.onNestedScrollAccepted(child, target, axes);
    }

    @Override
    public boolean onStartNestedScroll(View child, View target, int axes) {
        Log.d("====onStartNestedScroll","");
        return super.onStartNestedScroll(child, target, axes);
    }
}
