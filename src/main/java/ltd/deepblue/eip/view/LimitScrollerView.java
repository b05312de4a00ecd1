/*
 * Shows adapter-supplied item views in a strip that keeps scrolling up by one row, cycling through
 * the data without end. Two row containers take turns: one is visible while the other is filled
 * with the next `limit` items, and after each slide they swap roles. A Handler drives the loop
 * with two message codes: what 1 fills the first screen and what 2 runs one scroll, and each
 * finished scroll posts the next what 2 after `period` ms. Detaching from the window stops the
 * chain; start() clears that flag and posts a fresh scroll.
 */
package ltd.deepblue.eip.view;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import ltd.deepblue.wallet.R;

public class LimitScrollerView extends LinearLayout implements View.OnClickListener {

    //每次展示的数据数
    private int limit = 1;
    //滚动动画时长
    private int duration = 1000;
    //展示时长
    private int period = 1000;
    //当前界面
    private LinearLayout currentRow;
    private LinearLayout contentOne;
    private LinearLayout contentTwo;
    //即将出现的界面
    private LinearLayout nextRow;
    //数据索引
    private int dataIndex;
    //每行的高度
    private int rowHeight;
    private String TAG = "LimitScrollerView";
    //数据适配器
    private DataAdapter adapter;
    //item 点击事件
    private OnItemClickListener listener;
    //是否已填充首屏
    private boolean isRunning;

    /**
     * Set on detach to stop the scroll chain; only start() sets it back to false.
     */
    private boolean isDetached;

    public LimitScrollerView(Context context) {
        this(context, null);
    }

    public LimitScrollerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LimitScrollerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        isDetached = true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The measured height is halved so the view is one row tall; rowHeight takes this halved
        // value and is the distance each scroll moves both rows.
        setMeasuredDimension(getMeasuredWidth(), getMeasuredHeight() / 2);
        rowHeight = getMeasuredHeight();
    }

    public void setDataAdapter(DataAdapter adapter) {
        this.adapter = adapter;
        // Setting the adapter only posts a what-1 message, so the first screen is filled on the
        // handler's next turn; scrolling still waits for start() to post what 2.
        handler.sendEmptyMessage(1);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            // The listener receives whatever tag the adapter set on the clicked item view, or null
            // if it set none.
            Object tag = v.getTag();
            listener.onItemClick(tag);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(Object object);
    }

    public interface DataAdapter {
        int getCount();

        View getView(int dataIndex);
    }

    private void init(Context context, AttributeSet attrs) {
        // Inflating with attachToRoot true places the layout under this view; its two row
        // containers start as the visible row and the preloaded row.
        LayoutInflater.from(context).inflate(R.layout.limit_scroller, this, true);
        contentOne = findViewById(R.id.ll_content1);
        contentTwo = findViewById(R.id.ll_content2);
        currentRow = contentOne;
        nextRow = contentTwo;
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, ltd.deepblue.eip.R.styleable.LimitScroller);
            // Defaults are 1 item, 1000 ms and 1000 ms.
            limit = a.getInt(ltd.deepblue.eip.R.styleable.LimitScroller_limit, 1);
            duration = a.getInt(ltd.deepblue.eip.R.styleable.LimitScroller_durationTime, 1000);
            period = a.getInt(ltd.deepblue.eip.R.styleable.LimitScroller_periodTime, 1000);
            a.recycle();
            Log.v(TAG, "limit=" + limit);
            Log.v(TAG, "durationTime=" + duration);
            Log.v(TAG, "periodTime=" + period);
        }
    }


    //填充数据
    private void fillViews(boolean isFirst) {
        // With no adapter or no data nothing is filled and isRunning stays false, so a later
        // start() posts another first fill.
        if (adapter == null || adapter.getCount() <= 0) {
            return;
        }

        // Only the first fill loads the visible row; later fills skip it because the row that
        // scrolled in was already loaded. Example with 3 items and limit 2: the visible row gets
        // items 0 and 1, the next row gets 2 and 0, and dataIndex ends at 1, so the fill after the
        // first scroll loads 1 and 2.
        if (isFirst) {
            isRunning = true;
            //第一次需要先填充当前页面
            currentRow.removeAllViews();
            for (int i = 0; i < limit; i++) {
                // The wrap is checked before each read, so a limit larger than the item count
                // repeats items within one row.
                if (dataIndex >= adapter.getCount()) {
                    dataIndex = 0;
                }
                View v = adapter.getView(dataIndex);
                v.setClickable(true);
                v.setOnClickListener(this);
                currentRow.addView(v);
                dataIndex++;
            }
        }

        //填充即将滚动上来的下个页面
        nextRow.removeAllViews();
        for (int i = 0; i < limit; i++) {
            if (dataIndex >= adapter.getCount()) {
                dataIndex = 0;
            }
            View v = adapter.getView(dataIndex);
            v.setClickable(true);
            v.setOnClickListener(this);
            nextRow.addView(v);
            dataIndex++;
        }
    }

    //滚动
    private void scrollNext() {
        if (isDetached) return;
        // Both rows move up by rowHeight together from their current absolute Y: the visible row
        // slides out above while the preloaded row slides into its place.
        ObjectAnimator oa1 = ObjectAnimator.ofFloat(currentRow,
                "Y", currentRow.getY(), currentRow.getY() - rowHeight);
        ObjectAnimator oa2 = ObjectAnimator.ofFloat(nextRow,
                "Y", nextRow.getY(), nextRow.getY() - rowHeight);
        AnimatorSet set = new AnimatorSet();
        set.setDuration(duration);
        set.playTogether(oa1, oa2);
        set.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // After the slide the row that left is moved back below the visible area and the
                // new row is pinned at 0, then the references swap so currentRow is again the
                // visible one and nextRow is refilled with the following items.
                currentRow.setY(rowHeight);
                nextRow.setY(0);
                LinearLayout temp = currentRow;
                currentRow = nextRow;
                nextRow = temp;
                fillViews(false);
                // Pending scroll messages are dropped before the next is posted, so only one
                // scroll is queued after each slide even if start() posted one during the
                // animation.
                handler.removeMessages(2);
                if (isDetached) {
                    return;
                }
                handler.sendEmptyMessageDelayed(2, period);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        set.start();
    }

    /**
     * Bound to the looper of the thread that creates the view; what 1 does the first fill and what
     * 2 one scroll step.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                fillViews(true);
            } else if (msg.what == 2) {
                if (isDetached) return;
                scrollNext();
            }
        }
    };

    //开始滚动
    public void start() {
        if (adapter == null || adapter.getCount() <= 0) {
            return;
        }
        // A first fill is posted only when none has happened and none is queued, so calling
        // start() again does not reset the visible rows.
        if (!isRunning && !handler.hasMessages(1))
            handler.sendEmptyMessage(1);
        isDetached = false;
        Log.e(TAG, "开始滚动");
        // Clearing queued scroll messages before posting keeps a single pending scroll; the first
        // slide comes period ms after start().
        handler.removeMessages(2);
        handler.sendEmptyMessageDelayed(2, period);
    }

}
