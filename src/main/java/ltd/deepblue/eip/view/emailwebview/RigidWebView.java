/*
 * Throttles WebView size changes before Lollipop; later versions pass them straight to WebView. A
 * change arriving within 200 ms of the last applied one is deferred through a BackoffTask on the
 * main looper, 200 to 300 ms, which then applies the newest recorded size.
 */
package ltd.deepblue.eip.view.emailwebview;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.webkit.WebView;

public class RigidWebView extends WebView {

    //Detect Lollipop and later versions
    private static final boolean isLollipopOrLater = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;

    private int lastWidth, lastHeight;
    private boolean ignoreNextResize;
    private final Clock clock = Clock.INSTANCE;
    private final BackoffTask resizeDelayer =
            new BackoffTask(getClass().getName(), new Runnable() {
                @Override
                public void run() {
                    onDelayedResize();
                }
            }, new Handler(Looper.getMainLooper()), 200, 300);
    private long lastResizeTime = -1;

    public RigidWebView(Context context) {
        super(context);
    }

    public RigidWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RigidWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        if (isLollipopOrLater) {
            super.onSizeChanged(w, h, oldw, oldh);
            return;
        }
        lastWidth = w;
        lastHeight = h;
        // lastResizeTime starts at -1, so the first change is applied at once. ignoreNextResize
        // drops the first change after a delayed apply only if it also falls inside the 200 ms
        // window; otherwise that change goes through as usual.
        boolean isResizing = clock.now() - lastResizeTime < 200;

        if (ignoreNextResize) {
            ignoreNextResize = false;
            if (isResizing) {
                return;
            }
        }

        if (isResizing) {
            resizeDelayer.schedule();
        } else {
            applySize(oldw, oldh);
        }
    }

    private void applySize(int oldw, int oldh) {
        super.onSizeChanged(lastWidth, lastHeight, oldw, oldh);
        lastResizeTime = clock.now();
    }

    /**
     * Passes the current width and height as the old size, then marks the next quick change to be
     * ignored.
     */
    private void onDelayedResize() {
        ignoreNextResize = true;
        applySize(getWidth(), getHeight());
    }
}
