/*
 * The bar at the top of the header: it shifts itself against the header's offset so it stays in
 * place, and crossfades two child containers as the header moves. On attach it creates its offset
 * helper and registers an offset listener with an AliHeaderView parent; on detach it removes that
 * listener. Each layout passes through the helper, and each offset report calls applyOffset.
 */
package ltd.deepblue.eip.ui.fragment.main.home.view;

import android.content.Context;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import java.lang.ref.WeakReference;

import android.support.v4.math.MathUtils;
import ltd.deepblue.eip.util.ViewOffsetHelper;

public class AliTopBarView extends FrameLayout {

    private ViewGroup primaryContainer, secondaryContainer;
    private ViewOffsetHelper offsetHelper;
    private AliHeaderView.OffsetChangedListener offsetListener;

    public AliTopBarView(@NonNull Context context) {
        super(context);
    }

    public AliTopBarView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public AliTopBarView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Needs onFinishInflate and attach to have run, since it uses both containers and
     * offsetHelper.
     */
    void applyOffset(int offset) {
        // 这里又是我们很熟悉的offset, 为负值, 这里取负
        offsetHelper.setTopAndBottomOffset(-offset);
        // Fraction 1 means expanded and 0 means moved up by at least the bar's height.
        final float fraction = MathUtils.clamp(
                1.f - Math.abs(offset) * 1.f / getHeight(), 0f, 1f);
        // e.g. a 100 px bar: offset 0 gives fraction 1, primary 0, secondary 1; offset -30 gives
        // 0.7, primary 0, secondary 0.4; offset -80 gives 0.2, primary 0.6, secondary 0. Only one
        // of the two is non-zero at a time, so the containers never overlap visibly.
        float primaryAlpha = 1f - Math.min(1f, fraction / .5f);
        float secondaryAlpha = Math.max((fraction - .5f) / .5f, 0f);
        // The primary container's children are faded one by one, while the secondary container is
        // faded as a whole.
        for (int i = 0; i < primaryContainer.getChildCount(); i++) {
            View c = primaryContainer.getChildAt(i);
            c.setAlpha(primaryAlpha);
        }
        secondaryContainer.setAlpha(secondaryAlpha);
        // Containers with alpha at or below 0.1 are set GONE so they stop drawing and taking
        // touches.
        if (primaryAlpha > 0.1) {
            primaryContainer.setVisibility(VISIBLE);
        } else {
            primaryContainer.setVisibility(GONE);
        }
        if (secondaryAlpha > 0.1) {
            secondaryContainer.setVisibility(VISIBLE);
        } else {
            secondaryContainer.setVisibility(GONE);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Created once and kept, so later attaches reuse the same helper.
        if (offsetHelper == null) {
            offsetHelper = new ViewOffsetHelper(this);
        }
        ViewParent parent = getParent();
        if (parent != null && parent instanceof AliHeaderView) {
            AliHeaderView al = ((AliHeaderView) parent);
            if (offsetListener == null) {
                offsetListener = new TopBarOffsetListener(this);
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
        // Expects at least two children, both ViewGroups; otherwise this throws ClassCastException
        // or leaves a null container.
        primaryContainer = (ViewGroup) getChildAt(0);
        secondaryContainer = (ViewGroup) getChildAt(1);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Called after super so the helper works from this pass's final layout; it is null until
        // the first attach.
        if (offsetHelper != null) {
            offsetHelper.onViewLayout();
        }
    }

    /**
     * Holds the bar weakly so the header's listener list does not keep the bar alive; reports
     * after it is gone are ignored.
     */
    private static class TopBarOffsetListener implements AliHeaderView.OffsetChangedListener {

        private WeakReference<AliTopBarView> viewRef;

        public TopBarOffsetListener(AliTopBarView topBarView) {
            viewRef = new WeakReference<>(topBarView);
        }

        @Override
        public void onOffsetChanged(AliHeaderView appBarLayout, int verticalOffset) {
            AliTopBarView f = viewRef.get();
            if (f != null) {
                f.applyOffset(verticalOffset);
            }
        }
    }
}
