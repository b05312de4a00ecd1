package com.journeyapps.barcodescanner;

import android.content.Context;
import android.util.AttributeSet;

/** The scanner view of the invoice QR scan screen: zxing's DecoratedBarcodeView. */
public class DecoratedBarcodeView2 extends DecoratedBarcodeView {

    public DecoratedBarcodeView2(Context context) {
        super(context);
    }

    public DecoratedBarcodeView2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DecoratedBarcodeView2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
