/*
 * A vertical header container and its CoordinatorLayout behavior. The container stacks a bar, a
 * quick-start area and every other child from top to bottom. The behavior moves the whole header
 * by a top offset that runs from 0 (fully expanded) down to minus the scroll range, driven by
 * nested scrolls, flings and snap animations. Each offset set through the behavior, and each
 * layout of the header, is pushed to the registered OffsetChangedListeners, which the bar and
 * quick-start views use to shift and fade themselves. A stop inside the quick-start band snaps
 * fully open or closed. setExpanded stores a request that the next layout pass applies.
 */
package ltd.deepblue.eip.ui.fragment.main.home.view;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import com.orhanobut.logger.Logger;
import ltd.deepblue.eip.ui.fragment.main.home.behavior.ATHeaderBehavior;
import ltd.deepblue.wallet.R;

/**
 * With no behavior given in the layout, CoordinatorLayout attaches the nested Behavior below
 * through this annotation.
 */
@CoordinatorLayout.DefaultBehavior(AliHeaderView.Behavior.class)
public class AliHeaderView extends ViewGroup {

    private View quickStartView;
    private View bar;
    /**
     * Every child other than the bar and the quick-start view, in child order; filled in
     * onFinishInflate and laid out below the quick-start view.
     */
    private List<View> scrollableViews;
    private List<OffsetChangedListener> offsetListeners;
    /**
     * Only read by Behavior.setHeaderTopBottomOffset while an upward fling is running.
     */
    private FlingUnconsumedListener flingUnconsumedListener;

    /**
     * Pending expand request: 0 none, 16 expand, 1 collapse; Behavior.onLayoutChild applies it and
     * resets it to 0.
     */
    private int expandState;

    public AliHeaderView(@NonNull Context context) {
        this(context, null);
    }

    public AliHeaderView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    private int getCollapseSnapOffset() {
        return quickStartView.getHeight();
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        // Margin params are needed because onMeasure uses measureChildWithMargins, which casts
        // each child's params to MarginLayoutParams.
        return new MarginLayoutParams(super.generateDefaultLayoutParams());
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(super.generateLayoutParams(attrs));
    }

    public View getBar() {
        return bar;
    }

    /**
     * Returns null when the header is not inside a CoordinatorLayout or carries a behavior of
     * another type.
     */
    public Behavior getBehavior() {
        LayoutParams lp = getLayoutParams();
        if (lp != null && lp instanceof CoordinatorLayout.LayoutParams) {
            CoordinatorLayout.Behavior behavior = ((CoordinatorLayout.LayoutParams) lp).getBehavior();
            if (behavior instanceof Behavior) {
                return (Behavior) behavior;
            }
        }
        return null;
    }

    public View getQuickStartView() {
        return quickStartView;
    }

    public int getQuickStartViewHeight() {
        return quickStartView.getHeight();
    }

    /**
     * Uses measured heights, so it is only meaningful after a measure pass. The bar is not
     * counted, so the header can move up by at most the height below the bar; e.g. quick-start 200
     * and one other child 300 give 500, so offsets run from -500 to 0.
     */
    public int getScrollRange() {
        int h = quickStartView.getMeasuredHeight();
        if (scrollableViews != null) {
            for (View v : scrollableViews) {
                h += v.getMeasuredHeight();
            }
        }
        return h;
    }

    public List<View> getScrollableViews() {
        return scrollableViews;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        int childCount = getChildCount();
        // Both R.id.alipay_bar and R.id.alipay_snap must be found; with either missing the later
        // calls on bar or quickStartView throw NullPointerException.
        if (childCount < 2) {
            throw new IllegalStateException("Child count must >= 2");
        }
        bar = findViewById(R.id.alipay_bar);
        quickStartView = findViewById(R.id.alipay_snap);
        scrollableViews = new ArrayList<>();
        int i = 0;
        while (i < childCount) {
            View child = getChildAt(i);
            if (child != bar && child != quickStartView) {
                scrollableViews.add(child);
            }
            i++;
        }
        // Done after scrollableViews is built, so moving the bar to the end of the child order
        // does not change that list; it makes the bar draw above the children that pass under it.
        bar.bringToFront();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Children are stacked bar, quick-start, then the rest, each at its measured size from the
        // top-left padding, regardless of the order set by bringToFront.
        int vl = getPaddingLeft(), vt = getPaddingTop();
        bar.layout(vl, vt, vl + bar.getMeasuredWidth(), vt + bar.getMeasuredHeight());
        vt += bar.getMeasuredHeight();
        quickStartView.layout(vl, vt, vl + quickStartView.getMeasuredWidth(), vt + quickStartView.getMeasuredHeight());
        vt += quickStartView.getMeasuredHeight();
        for (View v : scrollableViews) {
            v.layout(vl, vt, vl + v.getMeasuredWidth(), vt + v.getMeasuredHeight());
            vt += v.getMeasuredHeight();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int wSize = MeasureSpec.getSize(widthMeasureSpec);
        int hSize = MeasureSpec.getSize(heightMeasureSpec);
        // A size of 0 (typical of an unspecified spec) is replaced with a huge value so the
        // AT_MOST spec does not squeeze every child to zero height.
        if (hSize == 0) {
            hSize = Integer.MAX_VALUE;
        }
        int childCount = getChildCount();
        int curSumHeight = 0;
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            // curSumHeight is passed as the used height, so each child may only take what earlier
            // children left; e.g. with 1000 available and a 100 px first child, the second gets at
            // most 900 minus padding.
            measureChildWithMargins(
                    child,
                    MeasureSpec.makeMeasureSpec(wSize - getPaddingLeft() - getPaddingRight(), MeasureSpec.EXACTLY),
                    0,
                    MeasureSpec.makeMeasureSpec(hSize - getPaddingTop() - getPaddingBottom(), MeasureSpec.AT_MOST),
                    curSumHeight
            );
            curSumHeight += child.getMeasuredHeight();
        }
        // The header's height is always the sum of its children plus padding, whatever the
        // incoming height spec allowed.
        setMeasuredDimension(wSize, curSumHeight + getPaddingTop() + getPaddingBottom());
    }

    public void setExpanded(boolean expand) {
        // 0x10: expand to offset 0, 0x1: collapse to the full scroll range
        expandState = expand ? 16 : 1;
        // requestLayout makes the behavior's onLayoutChild run, which is where expandState is
        // applied.
        requestLayout();
    }

    public void setOnHeaderFlingUnConsumedListener(FlingUnconsumedListener flingUnconsumedListener) {
        this.flingUnconsumedListener = flingUnconsumedListener;
    }

    public static class Behavior extends ATHeaderBehavior<AliHeaderView> {

        private ValueAnimator offsetAnimator;
        /**
         * Running total, reset at each upward fling, that is subtracted from the next unconsumed
         * amount; it grows by the negation of what the listener reports taking.
         */
        private int unconsumedFlingOffset;
        /**
         * The real bounds of an upward fling, saved because fling() hands the base class unbounded
         * ones.
         */
        private int maxFlingOffset, minFlingOffset;
        /**
         * Target of the last finished nested scroll, cleared when a new one starts; canDragView
         * uses it.
         */
        private WeakReference<View> nestedScrollChild;
        /**
         * Set while downward leftover scroll is moving the header, and blocks the upward
         * pre-scroll until a later nested scroll has no downward leftover or the gesture stops.
         */
        private boolean overscrolled;
        /**
         * animating is set by onNestedPreFling and cleared by the snap animator's end or cancel
         * and at each nested-scroll start; flinging marks a fling started through fling() with
         * negative velocity.
         */
        private volatile boolean animating, flinging;

        public Behavior() {
        }

        @SuppressWarnings("unused")
        public Behavior(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        @Override
        protected boolean canDragView(AliHeaderView child) {
            // Before any nested scroll has stopped, dragging is always allowed; afterwards only
            // while that target is shown, sits at its top and the header is not fully collapsed.
            if (nestedScrollChild != null) {
                View snc = nestedScrollChild.get();
                return snc != null && snc.isShown() && !ViewCompat.canScrollVertically(snc, -1) && getTopAndBottomOffset() > -child.getScrollRange();
            }
            return true;
        }

        @Override
        protected int getMaxDragOffset(AliHeaderView view) {
            return -view.getScrollRange();
        }

        @Override
        protected int getScrollRangeForDragFling(AliHeaderView view) {
            return view.getScrollRange();
        }

        @Override
        protected void onFlingFinished(CoordinatorLayout parent, AliHeaderView layout) {
            // Cleared before snapping, so the snap animation's offsets are no longer clamped to
            // the fling bounds.
            flinging = false;
            snapIfNeeded(parent, layout);
        }

        @Override
        public int setHeaderTopBottomOffset(CoordinatorLayout coordinatorLayout, AliHeaderView header, int newOffset, int minOffset, int maxOffset) {
            int oy = getTopAndBottomOffset();
            // 如果正在fling, 则会通过监听CoordinatorLayout的Fling回调, 设置Offset的最大值与最小值
            if (flinging) {
                minOffset = Math.max(minFlingOffset, minOffset);
                maxOffset = Math.min(maxFlingOffset, maxOffset);
            }
            int consumed = super.setHeaderTopBottomOffset(coordinatorLayout, header, newOffset, minOffset, maxOffset);
            header.dispatchOffsetChanged(getTopAndBottomOffset());
            int xConsumed = 0;
            if (flinging && header.flingUnconsumedListener != null) {
                // 新的offset-老的offset+实际没有使用的offset就是没有消耗的offset
                int c = newOffset - oy + consumed - unconsumedFlingOffset;
                if (c != 0) {
                    xConsumed = header.flingUnconsumedListener.onFlingUnconsumed(header, newOffset, c);
                }
                unconsumedFlingOffset += -xConsumed;
            }
            // Whatever the listener takes is added to the result, so callers count it as consumed.
            return consumed + xConsumed;
        }

        @Override
        protected boolean fling(CoordinatorLayout coordinatorLayout, AliHeaderView layout, int minOffset, int maxOffset, float velocityY) {
            // Only negative velocity, which onNestedPreFling passes for an upward content fling,
            // is widened; other flings keep the given bounds and leave flinging false.
            if (velocityY < 0) {
                flinging = true;
                unconsumedFlingOffset = 0;
                minFlingOffset = minOffset;
                maxFlingOffset = maxOffset;
                minOffset = Integer.MIN_VALUE;
                maxOffset = Integer.MAX_VALUE;
            }
            return super.fling(coordinatorLayout, layout, minOffset, maxOffset, velocityY);
        }

        /**
         * Snaps only when the offset lies strictly inside the quick-start band. With a 200 px band
         * the threshold is -60: offset -70 animates to -200, offset -50 to 0, and offsets of 0 or
         * -200 and below return false.
         */
        public boolean snapIfNeeded(CoordinatorLayout coordinatorLayout, AliHeaderView layout) {
            int offset = getTopAndBottomOffset();
            final int snapRange = layout.getQuickStartViewHeight();
            Log.d("=====checkSnap", String.format("offset:%d,snapRange:%d", offset, snapRange));
            if (offset > -snapRange && offset < 0) {
                int t;
                if (offset < -snapRange * 0.3) {
                    t = -snapRange;
                } else {
                    t = 0;
                }
                Log.d("=====target", String.format("target:%d", t));
                animateOffsetWithVelocity(coordinatorLayout, layout, t, 0f);
                return true;
            }
            return false;
        }

        @Override
        public boolean onLayoutChild(CoordinatorLayout parent, AliHeaderView abl, int layoutDirection) {
            // The pending request is applied after the base lays out the child, so getScrollRange
            // uses fresh measured heights; the collapse bit is tested first.
            final boolean handled = super.onLayoutChild(parent, abl, layoutDirection);
            if (abl.expandState != 0) {
                if ((abl.expandState & 0x1) != 0) {
                    setHeaderTopBottomOffset(parent, abl, -abl.getScrollRange());
                } else if ((abl.expandState & 0x10) != 0) {
                    setHeaderTopBottomOffset(parent, abl, 0);
                }
                abl.expandState = 0;
            }
            // Dispatched on every layout so listeners match the current offset even when nothing
            // scrolled.
            abl.dispatchOffsetChanged(getTopAndBottomOffset());
            return handled;
        }

        private void animateOffsetWithVelocity(final CoordinatorLayout parent, final AliHeaderView child, final int offset, float velocity) {
            // Distance is measured from the base class's sibling offset to the target; duration
            // comes from velocity when given, otherwise from distance.
            final int offsetDelta = Math.abs(getTopBottomOffsetForScrollingSibling() - offset);
            final int duration;
            velocity = Math.abs(velocity);
            if (velocity > 0) {
                // e.g. 140 px at 700 px/s gives 200 ms.
                duration = Math.round(offsetDelta / velocity * 1000f);
            } else {
                final float distanceRatio = ((float) offsetDelta) / child.getHeight();
                // The only caller passes 0, so this branch runs: e.g. a 140 px move in a 700 px
                // header gives ratio 0.2 and (0.2 + 1) * 150 = 180 ms.
                duration = (int) ((distanceRatio + 1) * 150);
            }
            animateOffset(parent, child, offset, duration);
        }

        private void animateOffset(final CoordinatorLayout coordinatorLayout, final AliHeaderView child, final int offset, final int duration) {
            final int currentOffset = getTopAndBottomOffset();
            Logger.d("k====", offset, child.getQuickStartViewHeight());
            if (offsetAnimator != null) {
                offsetAnimator.cancel();
            }
            // The animator and its listeners are built once and reused; each frame sets the header
            // offset, so listeners see every step of the snap.
            if(offsetAnimator == null){
                offsetAnimator = new ValueAnimator();
                offsetAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
                offsetAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        setHeaderTopBottomOffset(coordinatorLayout, child, (int) animation.getAnimatedValue());
                    }
                });
                offsetAnimator.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        animating = false;
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {
                        animating = false;
                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                });
            } else {
                offsetAnimator.cancel();
            }
            offsetAnimator.setDuration(duration);
            // Always animates from the live offset, so a snap begun mid-movement continues from
            // where the header is.
            offsetAnimator.setIntValues(currentOffset,offset);
            offsetAnimator.start();
        }

        @Override
        protected void resetScrollState() {
            super.resetScrollState();
            // Stops any snap and fling so a new drag starts from a still header.
            if (offsetAnimator != null) {
                offsetAnimator.cancel();
            }
            flinging = false;
            abortFling();
        }

        @Override
        public boolean onStartNestedScroll(CoordinatorLayout parent, AliHeaderView child, View directTargetChild,
                                           View target, int nestedScrollAxes) {
            // 选择垂直方向的滑动事件处理
            boolean started = (nestedScrollAxes & ViewCompat.SCROLL_AXIS_VERTICAL) > 0
                    && child.getScrollRange() > 0
                    && parent.getHeight() - directTargetChild.getHeight() <= child.getHeight();
            // State is reset even when the scroll is refused; the running snap is cancelled only
            // when it is accepted.
            if (started && offsetAnimator != null) {
                offsetAnimator.cancel();
            }
            nestedScrollChild = null;
            animating = false;
            flinging = false;
            abortFling();
            return started;
        }

        @Override
        public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, AliHeaderView child, View target, int dx,
                                      int dy, int[] consumed) {
            // 对于内容向上滑动, 始终优先自身处理
            if (dy > 0 && !overscrolled) {
                // dy > 0 is content moving up; the header takes the distance first, bounded
                // between fully collapsed and fully expanded, and reports how much it used.
                consumed[1] = scroll(coordinatorLayout, child, dy, -child.getScrollRange(), 0);
            }
        }

        @Override
        public void onNestedScroll(CoordinatorLayout coordinatorLayout, AliHeaderView child, View target, int dxConsumed,
                                   int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
            // Negative leftover means the target could not scroll further down, so the rest
            // expands the header.
            if (dyUnconsumed < 0) {
                // 对于内容向下滑动, 自身滑动到底才会向外返回
                scroll(coordinatorLayout, child, dyUnconsumed, -child.getScrollRange(), 0);
                overscrolled = true;
            } else {
                overscrolled = false;
            }
        }

        @Override
        public void onStopNestedScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull AliHeaderView child, @NonNull View target, int type) {
            super.onStopNestedScroll(coordinatorLayout, child, target, type);
            // Skipped after onNestedPreFling set animating, because the fling snaps itself in
            // onFlingFinished.
            if (!animating) {
                snapIfNeeded(coordinatorLayout, child);
            }
            overscrolled = false;
            // Kept weakly for canDragView, so the behavior does not hold on to the scrolling view.
            nestedScrollChild = new WeakReference<>(target);
            Log.d("=====onStopNestedScroll", target.toString());
        }

        @Override
        public boolean onNestedPreFling(CoordinatorLayout coordinatorLayout, AliHeaderView child, View target, float velocityX,
                                        float velocityY) {
            // An upward content fling while the header is not fully collapsed is run on the header
            // with negated velocity and returned as true, so the target gets no pre-fling.
            if (velocityY > 0 && getTopAndBottomOffset() > -child.getScrollRange()) {
                fling(coordinatorLayout, child, -child.getScrollRange(), 0, -velocityY);
                animating = true;
                return true;
            }
            return false;
        }

        @Override
        public boolean onNestedFling(CoordinatorLayout coordinatorLayout, AliHeaderView child, View target, float velocityX,
                                     float velocityY, boolean consumed) {
            // Never takes a fling after the target has flung.
            return false;
        }
    }

    public void removeOffsetListener(OffsetChangedListener listener) {
        if (offsetListeners != null && offsetListeners.size() != 0) {
            if (offsetListeners.contains(listener)) {
                offsetListeners.remove(listener);
            }
        }
    }

    /**
     * The list is created on first use and duplicates are ignored, so a listener added twice is
     * called once per change.
     */
    public void addOffsetListener(OffsetChangedListener listener) {
        if (offsetListeners == null) {
            offsetListeners = new ArrayList<>();
        }
        if (offsetListeners.contains(listener)) {
            return;
        }
        offsetListeners.add(listener);
    }

    /**
     * Listeners are called in the order they were added.
     */
    private void dispatchOffsetChanged(int offset) {
        if (offsetListeners != null) {
            for (OffsetChangedListener listener : offsetListeners) {
                listener.onOffsetChanged(this, offset);
            }
        }
    }

    public interface OffsetChangedListener {
        void onOffsetChanged(AliHeaderView appBarLayout, int verticalOffset);
    }

    /**
     * Implementations return how much of the unconsumed amount they took; that value is added to
     * the consumed amount the behavior returns.
     */
    public interface FlingUnconsumedListener {
        /**
         * @param offset    the new offset
         * @param unconsume the unConsume offset
         * @return the unConsume already consumed offset
         */
        int onFlingUnconsumed(AliHeaderView layout, int offset, int unconsume);
    }
}
