/*
 * Keeps the header's vertical position as an offset in a ViewOffsetHelper and changes it in three
 * ways: scroll applies a delta, the touch handlers turn finger movement into scroll calls, and
 * fling hands a velocity to an OverScroller that FlingRunnable steps each animation frame. All
 * three end in setHeaderTopBottomOffset. An offset set before the first layout waits in
 * pendingOffset until onLayoutChild applies it.
 */
package ltd.deepblue.eip.ui.fragment.main.home.behavior;

import android.content.Context;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.math.MathUtils;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.OverScroller;

import ltd.deepblue.eip.util.ViewOffsetHelper;

/**
 * A header moved up and down by an offset (0 when fully shown, negative when pushed up): the
 * content under it scrolls it, a finger on it drags it and a quick drag flings it. Subclasses say
 * when it may be dragged and how far, and may keep the offset within bounds of their own.
 */
public class ATHeaderBehavior<V extends View> extends CoordinatorLayout.Behavior<V> {
    /**
     * Null until the first layout, so until then offsets read 0 and writes are deferred.
     */
    private ViewOffsetHelper offsetHelper;
    private int pendingOffset;
    private OverScroller scroller;
    private FlingRunnable flingRunnable;
    private boolean isBeingDragged;
    private int activePointerId = -1;
    private int lastMotionY;
    /**
     * Negative until the first touch event reads the scaled slop from ViewConfiguration.
     */
    private int touchSlop = -1;
    private VelocityTracker velocityTracker;

    public ATHeaderBehavior() {
    }

    public ATHeaderBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onLayoutChild(CoordinatorLayout parent, V child, int layoutDirection) {
        // The parent lays the child out normally first, and offsetHelper.onViewLayout runs after
        // every layout, not only the first.
        parent.onLayoutChild(child, layoutDirection);
        if (offsetHelper == null) {
            offsetHelper = new ViewOffsetHelper(child);
        }
        offsetHelper.onViewLayout();
        if (pendingOffset != 0) {
            offsetHelper.setTopAndBottomOffset(pendingOffset);
            pendingOffset = 0;
        }
        return true;
    }

    public int getTopAndBottomOffset() {
        return offsetHelper != null ? offsetHelper.getTopAndBottomOffset() : 0;
    }

    public boolean setTopAndBottomOffset(int offset) {
        if (offsetHelper != null) {
            return offsetHelper.setTopAndBottomOffset(offset);
        }
        pendingOffset = offset;
        return false;
    }

    protected int getTopBottomOffsetForScrollingSibling() {
        return getTopAndBottomOffset();
    }

    protected int setHeaderTopBottomOffset(CoordinatorLayout parent, V header, int newOffset) {
        // With the full int range as bounds, the header moves whenever newOffset differs from the
        // current offset.
        return setHeaderTopBottomOffset(parent, header, newOffset, Integer.MIN_VALUE, Integer.MAX_VALUE);
    }

    /** Moves the header to newOffset kept within the bounds; returns how far it moved (old minus new). */
    public int setHeaderTopBottomOffset(CoordinatorLayout parent, V header, int newOffset, int minOffset, int maxOffset) {
        int current = getTopAndBottomOffset();
        // A minOffset of 0, or a current offset already outside the bounds, leaves the header
        // where it is and returns 0. Example: with current -10 and bounds -100 to 0, a newOffset
        // of -150 is clamped to -100 and 90 is returned.
        if (minOffset != 0 && current >= minOffset && current <= maxOffset) {
            newOffset = MathUtils.clamp(newOffset, minOffset, maxOffset);
            if (current != newOffset) {
                setTopAndBottomOffset(newOffset);
                return current - newOffset;
            }
        }
        return 0;
    }

    protected int scroll(CoordinatorLayout parent, V header, int dy, int minOffset, int maxOffset) {
        // dy is subtracted, so a positive dy pushes the header up: offset -20 with dy 30 targets
        // -50 and, inside the bounds, returns 30.
        return setHeaderTopBottomOffset(parent, header, getTopBottomOffsetForScrollingSibling() - dy, minOffset, maxOffset);
    }

    protected boolean fling(CoordinatorLayout parent, V layout, int minOffset, int maxOffset, float velocityY) {
        // Cancels any running fling first, so only one FlingRunnable steps the shared scroller.
        abortFling();
        if (scroller == null) {
            scroller = new OverScroller(layout.getContext());
        }
        // The scroller animates Y from the current offset, with minOffset and maxOffset as its
        // limits; X stays at 0.
        scroller.fling(0, getTopAndBottomOffset(), 0, Math.round(velocityY), 0, 0, minOffset, maxOffset);
        // If the fling has nothing to animate, onFlingFinished runs at once and false is returned.
        if (scroller.computeScrollOffset()) {
            flingRunnable = new FlingRunnable(parent, layout);
            ViewCompat.postOnAnimation(layout, flingRunnable);
            return true;
        }
        onFlingFinished(parent, layout);
        return false;
    }

    protected void abortFling() {
        if (flingRunnable != null) {
            flingRunnable.layout.removeCallbacks(flingRunnable);
            flingRunnable = null;
        }
        if (scroller != null) {
            scroller.abortAnimation();
        }
    }

    protected void onFlingFinished(CoordinatorLayout parent, V layout) {
    }

    protected boolean canDragView(V view) {
        // With false, startDrag always fails, so a plain ATHeaderBehavior never reacts to a finger
        // on the header.
        return false;
    }

    protected int getMaxDragOffset(V view) {
        return -view.getHeight();
    }

    protected int getScrollRangeForDragFling(V view) {
        return view.getHeight();
    }

    /** Called as a new touch starts on the header. */
    protected void resetScrollState() {
        endDrag();
    }

    private void endDrag() {
        isBeingDragged = false;
        activePointerId = -1;
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }

    private boolean startDrag(CoordinatorLayout parent, V child, MotionEvent ev) {
        // Clears any drag state left from an earlier gesture before deciding on this one.
        resetScrollState();
        // Fails without creating a tracker when dragging is not allowed or the touch lies outside
        // the header.
        if (!canDragView(child) || !parent.isPointInChildBounds(child, (int) ev.getX(), (int) ev.getY())) {
            return false;
        }
        lastMotionY = (int) ev.getY();
        activePointerId = ev.getPointerId(0);
        velocityTracker = VelocityTracker.obtain();
        return true;
    }

    @Override
    public boolean onInterceptTouchEvent(CoordinatorLayout parent, V child, MotionEvent ev) {
        if (touchSlop < 0) {
            touchSlop = ViewConfiguration.get(parent.getContext()).getScaledTouchSlop();
        }
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            startDrag(parent, child, ev);
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && activePointerId != -1) {
            int index = ev.findPointerIndex(activePointerId);
            // Only movement beyond the slop counts as a drag; lastMotionY is reset so onTouchEvent
            // measures from here.
            if (index != -1 && Math.abs((int) ev.getY(index) - lastMotionY) > touchSlop) {
                isBeingDragged = true;
                lastMotionY = (int) ev.getY(index);
            }
        } else if (ev.getActionMasked() == MotionEvent.ACTION_UP || ev.getActionMasked() == MotionEvent.ACTION_CANCEL) {
            endDrag();
        }
        if (velocityTracker != null) {
            velocityTracker.addMovement(ev);
        }
        // Returning true takes the rest of the gesture from the children and sends it to
        // onTouchEvent.
        return isBeingDragged;
    }

    @Override
    public boolean onTouchEvent(CoordinatorLayout parent, V child, MotionEvent ev) {
        if (touchSlop < 0) {
            touchSlop = ViewConfiguration.get(parent.getContext()).getScaledTouchSlop();
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (!startDrag(parent, child, ev)) {
                    return false;
                }
                break;
            case MotionEvent.ACTION_MOVE: {
                int index = ev.findPointerIndex(activePointerId);
                if (index == -1) {
                    return false;
                }
                int y = (int) ev.getY(index);
                // A finger moving up gives a positive dy: lastMotionY 500 and y 470 give 30.
                int dy = lastMotionY - y;
                if (!isBeingDragged && Math.abs(dy) > touchSlop) {
                    isBeingDragged = true;
                    // Takes the slop off the first step so the header does not jump: dy 30 with
                    // slop 8 moves it by 22.
                    dy += dy > 0 ? -touchSlop : touchSlop;
                }
                if (isBeingDragged) {
                    lastMotionY = y;
                    scroll(parent, child, dy, getMaxDragOffset(child), 0);
                }
                break;
            }
            case MotionEvent.ACTION_UP:
                if (velocityTracker != null) {
                    velocityTracker.addMovement(ev);
                    velocityTracker.computeCurrentVelocity(1000);
                    float yvel = velocityTracker.getYVelocity(activePointerId);
                    // The velocity is read first, because endDrag recycles the tracker.
                    endDrag();
                    // An upward flick has a negative velocity, which moves the offset toward
                    // -getScrollRangeForDragFling.
                    fling(parent, child, -getScrollRangeForDragFling(child), 0, yvel);
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                endDrag();
                return true;
        }
        if (velocityTracker != null) {
            velocityTracker.addMovement(ev);
        }
        return true;
    }

    /**
     * Runs one animation frame of a fling and reposts itself until the scroller stops.
     */
    private class FlingRunnable implements Runnable {
        private final CoordinatorLayout parent;
        private final V layout;

        FlingRunnable(CoordinatorLayout parent, V layout) {
            this.parent = parent;
            this.layout = layout;
        }

        @Override
        public void run() {
            if (scroller != null && scroller.computeScrollOffset()) {
                // Uses the unbounded overload, since the scroller already keeps its Y within the
                // fling's limits.
                setHeaderTopBottomOffset(parent, layout, scroller.getCurrY());
                ViewCompat.postOnAnimation(layout, this);
            } else {
                onFlingFinished(parent, layout);
            }
        }
    }
}
