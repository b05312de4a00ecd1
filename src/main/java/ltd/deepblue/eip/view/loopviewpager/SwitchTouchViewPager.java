/*
 * Both touch entry points depend on one flag. When paging is off, the pager neither intercepts nor
 * handles touches, so its children still get them, while setCurrentItem from code is unaffected.
 */
package ltd.deepblue.eip.view.loopviewpager;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/** A ViewPager whose paging by swipe can be switched off; setCurrentItem still works. */
public class SwitchTouchViewPager extends ViewPager {
    private boolean pagingEnabled = true;

    public SwitchTouchViewPager(Context context) {
        super(context);
    }

    public SwitchTouchViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPagingEnabled(boolean enabled) {
        this.pagingEnabled = enabled;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // The && stops the call before super when paging is off, so the pager never starts
        // tracking a drag.
        return pagingEnabled && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return pagingEnabled && super.onTouchEvent(ev);
    }
}
