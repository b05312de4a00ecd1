// Stand-in for ShineButton (com.sackcentury.shinebuttonlib, not served): a check button; a click toggles
// it and reports the shine animation's start and end (the animation itself is not drawn).
package com.sackcentury.shinebuttonlib;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.ImageView;

public class ShineButton extends ImageView {
    private boolean mChecked;
    private int mBtnColor = Color.GRAY;
    private int mBtnFillColor = Color.RED;
    private OnAnimatorListener mAnimatorListener;

    public ShineButton(Context context) {
        super(context);
    }

    public ShineButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean isChecked() {
        return mChecked;
    }

    public void setChecked(boolean checked) {
        mChecked = checked;
        setColorFilter(checked ? mBtnFillColor : mBtnColor);
    }

    public void setBtnColor(int btnColor) {
        mBtnColor = btnColor;
        setChecked(mChecked);
    }

    public void setOnAnimatorListener(OnAnimatorListener listener) {
        mAnimatorListener = listener;
    }

    @Override
    public boolean performClick() {
        setChecked(!mChecked);
        if (mAnimatorListener != null) {
            final OnAnimatorListener listener = mAnimatorListener;
            listener.onAnimationStart();
            // The end is reported on the next turn of the main looper, with no animation time in
            // between, whereas the library reports it when the shine animation finishes.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    listener.onAnimationEnd();
                }
            });
        }
        return super.performClick();
    }

    public interface OnAnimatorListener {
        void onAnimationStart();

        void onAnimationEnd();
    }
}
