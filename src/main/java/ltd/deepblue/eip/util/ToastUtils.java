/*
 * Shows centred toasts that use a custom layout, through one shared instance. Both
 * showWithDuration variants post to the main thread when called from another thread, then call
 * makeToast. makeToast cancels any earlier toast and builds a new one with the inflated message
 * view. The string variant also drops empty text and the text "null".
 */
package ltd.deepblue.eip.util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Looper;
import android.support.annotation.StringRes;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import ltd.deepblue.eip.App;
import ltd.deepblue.wallet.R;

public class ToastUtils {

    /**
     * volatile makes the double-checked locking in getInstance publish a fully constructed
     * instance.
     */
    private static volatile ToastUtils instance = null;

    private TextView messageView;

    private Toast toast = null;

    /**
     * 单例模式获取ToastUtil实例
     *
     * @return instance
     */
    public static ToastUtils getInstance() {
        if (instance == null) {
            synchronized (ToastUtils.class) {
                if (instance == null) {
                    instance = new ToastUtils();
                }
            }
        }
        return instance;
    }

    /**
     * show Short Toast
     */
    public void show(String content) {
        showWithDuration(content, Toast.LENGTH_SHORT);
    }

    /**
     * show Short Toast
     */
    public void show(@StringRes int resId) {
        showWithDuration(resId, Toast.LENGTH_SHORT);
    }

    /**
     * 显示一段时长的 Toast
     */
    public void showWithDuration(String message, int length) {
        // Skips null, empty and any casing of "null". Example: "NULL" lowercases to "null" and
        // shows nothing.
        if (!TextUtils.isEmpty(message) && !TextUtils.equals(message.toLowerCase(), "null")) {
            // Compares the main looper's thread with the caller's, so toasts are only ever built
            // and shown on the main thread.
            if (Looper.getMainLooper().getThread() != Thread.currentThread()) {
                AppUtils.postToMainThread(new Runnable() {
                    @Override
                    public void run() {
                        makeToast(App.getAppContext(),message,length).show();
                    }
                });
            } else {
                makeToast(App.getAppContext(), message, length).show();
            }
        }
    }

    /**
     * 显示一段时长的 Toast
     */
    public void showWithDuration(@StringRes int resId, int length) {
        // Unlike the string variant, no content check is made; a missing resource throws from
        // makeToast.
        if (Looper.getMainLooper().getThread() != Thread.currentThread()) {
            AppUtils.postToMainThread(new Runnable() {
                @Override
                public void run() {
                    makeToast(App.getAppContext(),resId,length).show();
                }
            });
        } else {
            makeToast(App.getAppContext(),resId,length).show();
        }
    }

    public Toast makeToast(Context context, CharSequence message, int length) {
        // The previous toast is cancelled before a new one is made, so a new message replaces the
        // visible one instead of queueing behind it.
        if (toast == null) {
            toast = new Toast(context);
        } else {
            toast.cancel();
            toast = new Toast(context);
        }
        //使用自定义视图
        View view = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.transient_toast, null);
        messageView = (TextView) view.findViewById(R.id.tv_toast_message);
        messageView.setText(message);
        messageView.setTypeface(Typeface.create("sans-serif-condensed", Typeface.NORMAL));

        // Centres the toast with no offset.
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(length);
        toast.setView(view);
        return toast;
    }

    public Toast makeToast(Context context, @StringRes int resId, int length) throws Resources.NotFoundException {
        // Throws Resources.NotFoundException when resId does not exist.
        return makeToast(context, context.getResources().getText(resId), length);
    }
}
