/*
 * setNumber removes the old cells and adds one TextView for each character of the number's decimal
 * text. Each cell slides up 40 dp into place, and each cell to the right takes 100 ms longer, so
 * the digits settle from left to right. A negative number puts its minus sign in a cell of its
 * own.
 */
package ltd.deepblue.eip.widget.scrollTextView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.TextView;

/** A number shown one digit to a cell; each digit rolls up into place when the number is set. */
public class MultiScrollNumber extends LinearLayout {

    public MultiScrollNumber(Context context) {
        this(context, null);
    }

    public MultiScrollNumber(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MultiScrollNumber(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
    }

    public void setNumber(int number) {
        removeAllViews();
        String digits = String.valueOf(number);
        for (int i = 0; i < digits.length(); i++) {
            TextView digit = new TextView(getContext());
            digit.setText(String.valueOf(digits.charAt(i)));
            digit.setTextSize(20);
            addView(digit);
            // The animation starts 40 dp below the cell, converted to pixels, and ends at its
            // laid-out place.
            TranslateAnimation roll = new TranslateAnimation(0, 0, 40 * getResources().getDisplayMetrics().density, 0);
            // Cell i runs for 300 + 100·i ms, so the third cell takes 500 ms.
            roll.setDuration(300 + 100L * i);
            digit.startAnimation(roll);
        }
    }
}
