package ltd.deepblue.eip.view.loopviewpager;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * A banner pager that can turn its pages on its own, going back to the first page after the last.
 */
public class LoopViewPager extends ViewPager {
    private boolean autoPlay;
    private int interval = 3000;

    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            PagerAdapter adapter = getAdapter();
            if (adapter != null && adapter.getCount() > 1) {
                setCurrentItem((getCurrentItem() + 1) % adapter.getCount());
            }
            schedule();
        }
    };

    public LoopViewPager(Context context) {
        super(context);
    }

    public LoopViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
        schedule();
    }

    /** Sets how many milliseconds each page of the given pager stays before the next one. */
    public void setAutoPlayInterval(ViewPager pager, int interval) {
        this.interval = interval;
        schedule();
    }

    private void schedule() {
        removeCallbacks(next);
        if (autoPlay && isAttachedToWindow()) {
            postDelayed(next, interval);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        schedule();
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(next);
        super.onDetachedFromWindow();
    }
}
