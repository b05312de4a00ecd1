package ltd.deepblue.eip.ui.activity;

import ltd.deepblue.eip.util.ToastUtils;

/**
 * The screens' short toast, by text or by string resource.
 */
public class ToastHelper {

    public static void show(String message) {
        ToastUtils.getInstance().show(message);
    }

    public static void show(int resId) {
        ToastUtils.getInstance().show(resId);
    }
}
