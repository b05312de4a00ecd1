// Stand-in for XTabLayout (com.androidkun.xtablayout, not served): the code only places it in layouts, so
// this is the bare tab strip.
package com.androidkun.xtablayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

public class XTabLayout extends HorizontalScrollView {
    public XTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
