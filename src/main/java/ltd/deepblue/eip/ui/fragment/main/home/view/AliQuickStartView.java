/*
 * Fades the quick-start area's children as the header collapses. On attach it registers an offset
 * listener with an AliHeaderView parent and removes the same listener on detach; every offset
 * report sets one alpha on all children. The listener holds the view weakly, so the header's list
 * does not keep it alive.
 */
package ltd.deepblue.eip.ui.fragment.main.home.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewParent;
import android.widget.LinearLayout;

import java.lang.ref.WeakReference;

import android.support.v4.math.MathUtils;
import ltd.deepblue.eip.util.ViewOffsetHelper;

public class AliQuickStartView extends LinearLayout {

    private AliHeaderView.OffsetChangedListener offsetListener;


    public AliQuickStartView(Context context) {
        super(context);
    }

    public AliQuickStartView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AliQuickStartView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Alpha is 1 - |offset| / (0.8 * height), clamped to [0, 1]; e.g. with a 200 px height, offset
     * -80 gives 1 - 80 / 160 = 0.5 and any offset of -160 or lower gives 0, before the area is
     * fully covered.
     */
    void fadeChildren(int offset) {
        final float fraction = MathUtils.clamp(
                1f - Math.abs(offset) * 1.f / (getHeight() * 0.8f), 0.f, 1.f);
        if (offset < -getHeight()) {
            getHeight();
        }
        int count = getChildCount();
        int i = 0;
        while (i < count) {
            final View child = getChildAt(i);
            child.setAlpha(fraction);
            i++;
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        ViewParent parent = getParent();
        if (parent != null && parent instanceof AliHeaderView) {
            AliHeaderView al = ((AliHeaderView) parent);
            // Created once and reused, so detach removes the very instance attach added, and a
            // re-attach cannot add a second one.
            if (offsetListener == null) {
                offsetListener = new QuickStartOffsetListener(this);
            }
            al.addOffsetListener(offsetListener);
        }

    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        ViewParent parent = getParent();
        if (parent != null && parent instanceof AliHeaderView) {
            AliHeaderView al = ((AliHeaderView) parent);
            if (offsetListener != null) {
                al.removeOffsetListener(offsetListener);
            }
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        new ViewOffsetHelper(this);
    }

    private static class QuickStartOffsetListener implements AliHeaderView.OffsetChangedListener {

        private WeakReference<AliQuickStartView> viewRef;

        public QuickStartOffsetListener(AliQuickStartView quickStartView) {
            viewRef = new WeakReference<>(quickStartView);
        }

        @Override
        public void onOffsetChanged(AliHeaderView appBarLayout, int verticalOffset) {
            AliQuickStartView f = viewRef.get();
            if (f != null) {
                f.fadeChildren(verticalOffset);
            }
        }
    }
}
