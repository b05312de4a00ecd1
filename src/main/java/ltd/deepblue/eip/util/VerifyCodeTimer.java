/*
 * Counts down 60 seconds in one-second ticks, showing the remaining seconds in the given TextView
 * and keeping it disabled. When the countdown ends, it re-enables the view with a retry label. The
 * caller starts it with start().
 */
package ltd.deepblue.eip.util;

import android.os.CountDownTimer;
import android.widget.TextView;

public class VerifyCodeTimer extends CountDownTimer {

    TextView textView;

    /**
     * @param view 显示倒计时的 TextView
     */
    public VerifyCodeTimer(TextView view) {
        super(60000, 1000);
        textView = view;
    }

    @Override
    public void onFinish() {
        textView.setText("重新验证");
        textView.setClickable(true);
        textView.setEnabled(true);
    }

    @Override
    public void onTick(long mills) {//毫秒
        // Integer division drops the fraction. Example: 59,870 ms shows "59s".
        textView.setText(mills / 1000 + "s");
        textView.setClickable(false);
        textView.setEnabled(false);
    }
}
