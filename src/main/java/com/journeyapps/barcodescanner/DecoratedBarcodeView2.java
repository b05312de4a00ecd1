package com.journeyapps.barcodescanner;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * The scanner view of the QR scan screens: zxing's DecoratedBarcodeView with the screens' two tip
 * lines (zxing's status line is the first) and the reimburse ("wallet") frame style.
 */
public class DecoratedBarcodeView2 extends DecoratedBarcodeView {

    private TextView tip2;

    public DecoratedBarcodeView2(Context context) {
        super(context);
    }

    public DecoratedBarcodeView2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DecoratedBarcodeView2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** The reimburse scan hides zxing's own viewfinder frame; the invoice scan keeps it. */
    public void setWalletVersion(boolean walletVersion) {
        getViewFinder().setVisibility(walletVersion ? View.INVISIBLE : View.VISIBLE);
    }

    public void setLlTip1Visibility(boolean visible) {
        getStatusView().setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setLlTip2Visibility(boolean visible) {
        tip2().setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setTip2Text(String text) {
        tip2().setText(text);
    }

    private TextView tip2() {
        if (tip2 == null) {
            tip2 = new TextView(getContext());
            tip2.setTextColor(Color.WHITE);
            addView(tip2, new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        }
        return tip2;
    }
}
