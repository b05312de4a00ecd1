// Stand-in for QMUI's QMUIViewHelper (not served): view id generation.
package com.qmuiteam.qmui.util;

import android.view.View;

public class QMUIViewHelper {
    public static int generateViewId() {
        return View.generateViewId();
    }
}
