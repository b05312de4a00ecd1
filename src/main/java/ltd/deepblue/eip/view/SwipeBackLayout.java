/*
 * Lets the user close the hosting activity by dragging this layout's first child in from the left
 * edge. Touch events go through a ViewDragHelper, which captures the child only once an edge drag
 * starts, and the child can move only horizontally, at non-negative offsets. Each move reports the
 * dragged fraction of the width to an optional listener. On release the child settles fully open
 * if dragged past half the width, or back to zero otherwise, and computeScroll drives the settle
 * frames. Reaching the full width finishes the activity, so the context must be an Activity.
 */
package ltd.deepblue.eip.view;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.support.v4.widget.ViewDragHelper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

public class SwipeBackLayout extends FrameLayout {

    /**
     * Value 1 matches ViewDragHelper's left-edge flag, so it both enables left-edge tracking and
     * is compared against the edge that started a drag.
     */
    private static final int EDGE_MODE_LEFT =1;
    private ViewDragHelper dragHelper;
    private int edgeFlag=EDGE_MODE_LEFT;
    /**
     * Last clamped horizontal position of the child, read on release to choose where it settles;
     * reset to 0 when it settles back.
     */
    private int dragOffset;
    private OnSwipeListener swipeListener;

    public SwipeBackLayout(Context context) {
        super(context);
        initDragHelper();
    }

    @Override
    public void computeScroll() {
        // Runs each frame while a settle started in onViewReleased is in progress; invalidating
        // schedules the next frame until the helper reports it has stopped.
        if(this.dragHelper.continueSettling(true)){
            invalidate();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return dragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        this.dragHelper.processTouchEvent(event);
        // Always claims the event so that this layout keeps receiving the rest of the gesture once
        // the helper has taken it.
        return true;
    }

    public void setOnScroll(OnSwipeListener listener){
        this.swipeListener=listener;
    }

    private void finishActivity(){
        // Throws ClassCastException if the layout was created with a context that is not an
        // Activity.
        Activity activity=(Activity)getContext();
        activity.finish();
        activity.overridePendingTransition(0,android.R.anim.fade_out);
    }

    private void initDragHelper(){
        this.dragHelper=ViewDragHelper.create(this,1.0f,new DragCallback());
        this.dragHelper.setEdgeTrackingEnabled(EDGE_MODE_LEFT);
    }

    private class DragCallback extends  ViewDragHelper.Callback{

        @Override
        public boolean tryCaptureView(View child, int pointerId) {
            // A plain touch never captures a view; capture happens only through captureChildView
            // in onEdgeDragStarted, which does not consult this method.
            return false;
        }

        @Override
        public int clampViewPositionHorizontal(View child, int left, int dx) {
            // Negative positions become 0, so the child cannot be pulled past the left edge, and
            // the stored offset is never negative.
            dragOffset=left<0?0:left;
            return dragOffset;
        }

        @Override
        public int clampViewPositionVertical(View child, int top, int dy) {
            return 0;
        }

        @Override
        public void onEdgeDragStarted(int edgeFlags, int pointerId) {
            edgeFlag=edgeFlags;
            View slideView=getChildAt(0);
            dragHelper.captureChildView(slideView,pointerId);
        }

        @Override
        public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
            super.onViewPositionChanged(changedView, left, top, dx, dy);
            if(edgeFlag==EDGE_MODE_LEFT){
                if(swipeListener!=null){
                    // E.g. a width of 1080 and a left of 270 report 0.25.
                    float progress=(float)(Math.abs(left)*1.0/getWidth());
                    swipeListener.onSwipe(progress);
                }
                // Reached when a settle to getWidth() completes, so a release past halfway ends up
                // closing the activity.
                if(left>=getWidth()){
                    finishActivity();
                }
            }
        }

        @Override
        public void onViewReleased(View releasedChild, float xvel, float yvel) {
            super.onViewReleased(releasedChild, xvel, yvel);
            if(edgeFlag==EDGE_MODE_LEFT){
                // Integer halving: a width of 1080 gives 540, so an offset of 541 settles open and
                // 540 settles back.
                if(dragOffset>getWidth()/2){
                    dragHelper.settleCapturedViewAt(getWidth(),0);
                }
                else{
                    dragHelper.settleCapturedViewAt(0,0);
                    dragOffset=0;
                }
                invalidate();
            }
        }
    }



    public SwipeBackLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initDragHelper();
    }

    public SwipeBackLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initDragHelper();
    }

    @TargetApi(21)
    public SwipeBackLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initDragHelper();
    }

    public interface OnSwipeListener{
        void onSwipe(float slideOffset);
    }
}
