/*
 * Wraps a platform PopupWindow behind a fluent Builder that stores options on a private instance.
 * create() then builds and configures the popup, and the show methods attach it below an anchor
 * view. When background dimming is requested, the hosting Activity's window alpha is lowered and
 * the window reference is kept so that dismiss can restore it to 1. The popup's own dismiss
 * callback is routed to this object, which forwards it to the caller's listener, so a popup that
 * closes itself still runs the same cleanup.
 */
package ltd.deepblue.eip.view.popup;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;

public class CustomPopWindow implements PopupWindow.OnDismissListener {
    private Context context;
    private PopupWindow popupWindow;
    private View contentView;
    private boolean focusable = true;
    private boolean outsideTouchable = true;
    private PopupWindow.OnDismissListener dismissListener;
    /**
     * Zero means size to content: createPopupWindow then fills both fields from the measured
     * content view.
     */
    private int width;
    private int height;
    /**
     * -1 means no layout to inflate; the options here and below that stay at -1 are not passed to
     * the popup.
     */
    private int layoutId = -1;
    private int animationStyle = -1;
    private boolean clippingEnabled = true;
    private boolean ignoreCheekPress = false;
    private int inputMethodMode = -1;
    private int softInputMode = -1;
    private boolean touchable = true;
    private View.OnTouchListener touchInterceptor;
    /**
     * Read in createPopupWindow and in showAsDropDown(anchor, xOff, yOff).
     */
    private boolean dimBackground = false;//是否需要背景变暗,默认不需要
    private float dimAmount = 0f;//背景变暗的透明度,默认是全透明
    /**
     * The Activity window that was dimmed; dismiss uses it to reset the alpha.
     */
    private Window window;
    /**
     * When false, createPopupWindow builds a modal popup that outside touches cannot close but the
     * back key can. When true, the builder's focusable and outsideTouchable values apply.
     */
    private boolean simpleMode = true;


    public static class Builder {
        private CustomPopWindow popWindow;

        public Builder(Context context) {
            popWindow = new CustomPopWindow(context);
        }

        public Builder contentView(View contentView) {
            popWindow.contentView = contentView;
            // A supplied view takes the place of any layout id.
            popWindow.layoutId = -1;
            return this;
        }

        public Builder focusable(boolean focusable) {
            popWindow.focusable = focusable;
            return this;
        }

        public Builder outsideTouchable(boolean outsideTouchable) {
            popWindow.outsideTouchable = outsideTouchable;
            return this;
        }

        public Builder animationStyle(int animationStyle) {
            popWindow.animationStyle = animationStyle;
            return this;
        }

        public Builder dismissListener(PopupWindow.OnDismissListener listener) {
            popWindow.dismissListener = listener;
            return this;
        }

        public Builder dimBackground(boolean dimBackground) {
            popWindow.dimBackground = dimBackground;
            return this;
        }

        /**
         * Stored as the dim alpha. Only values strictly between 0 and 1 are used; any other value
         * falls back to 0.7.
         */
        public Builder backgroundAlpha(float alpha) {
            popWindow.dimAmount = alpha;
            return this;
        }

        /**
         * The popup is built here, so options must be set on the builder before create; builder
         * calls made afterwards are not applied to it.
         */
        public CustomPopWindow create() {
            popWindow.createPopupWindow();
            return popWindow;
        }
    }


    private PopupWindow createPopupWindow() {
        if (contentView == null) {
            contentView =
                    LayoutInflater.from(context).inflate(layoutId, null);
        }

        // The content view's context must be an Activity, because it is cast here to reach the
        // window to dim.
        Activity activity = ((Activity) contentView.getContext());
        float man = 0.7f;
        // Dimming is applied at create time, before the popup is shown. For example,
        // backgroundAlpha(0.5f) gives alpha 0.5, while 0 or 1.5 keeps the 0.7 default.
        if (activity != null && dimBackground) {
            if (dimAmount > 0f && dimAmount < 1f) {//如果dimAmount在0到1之间
                man = dimAmount;
            }
            window = activity.getWindow();
            WindowManager.LayoutParams params = window.getAttributes();
            params.alpha = man;
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            window.setAttributes(params);
        }
        // A fixed size is used only when both dimensions are set; otherwise the popup wraps its
        // content.
        if (width != 0 && height != 0) {
            popupWindow = new PopupWindow(contentView, width, height);
        } else {
            popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        if (animationStyle != -1)
            popupWindow.setAnimationStyle(animationStyle);
        configurePopupWindow(popupWindow);
        // Measuring with UNSPECIFIED gives the content's natural size, which getWidth, getHeight
        // and the touch interceptor below rely on.
        if (width == 0 || height == 0) {
            popupWindow.getContentView().measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            width = popupWindow.getContentView().getMeasuredWidth();
            height = popupWindow.getContentView().getMeasuredHeight();
        }
        // Set after configurePopupWindow so that it replaces any caller listener installed there;
        // the caller's listener is called from dismiss instead.
        popupWindow.setOnDismissListener(this);
        if (!simpleMode) {
            popupWindow.setFocusable(true);
            popupWindow.setOutsideTouchable(false);
            popupWindow.setBackgroundDrawable(null);
            popupWindow.getContentView().setFocusable(true);
            popupWindow.getContentView().setFocusableInTouchMode(true);
            popupWindow.getContentView().setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        popupWindow.dismiss();
                        return true;
                    }
                    return false;
                }
            });
            // Consumes down events outside the stored width and height, as well as ACTION_OUTSIDE
            // events, so outside touches do not close the modal popup. Touches inside pass
            // through.
            popupWindow.setTouchInterceptor(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {

                    final int x = (int) event.getX();
                    final int y = (int) event.getY();
                    if ((event.getAction() == MotionEvent.ACTION_DOWN) && ((x < 0) || (x >= width) || (y < 0) || (y >= height))) {
                        Log.e("CustomPopWindow", "out side ");
                        Log.e("CustomPopWindow", "width:" + popupWindow.getWidth() + "height:" + popupWindow.getHeight() + " x:" + x + " y " +
                                " :" + y);
                        return true;
                    } else if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                        Log.e("CustomPopWindow", "out side ...");
                        return true;
                    }
                    return false;
                }
            });
        } else {
            popupWindow.setFocusable(focusable);
            // A transparent background combined with outsideTouchable lets a tap outside close the
            // popup.
            popupWindow.setBackgroundDrawable(new ColorDrawable(0));
            popupWindow.setOutsideTouchable(outsideTouchable);
        }
        // Applies the settings made after construction to the popup.
        popupWindow.update();
        return popupWindow;
    }

    @Override
    public void onDismiss() {
        dismiss();
    }

    private CustomPopWindow(Context context) {
        this.context = context;
    }

    public int getWidth() {
        return width;
    }

    public PopupWindow getPopupWindow() {
        return popupWindow;
    }

    public int getHeight() {
        return height;
    }


    /**
     * Dimming is reapplied on every show because dismiss resets the alpha to 1; without this, a
     * second show would not dim the window.
     */
    public CustomPopWindow showAsDropDown(View anchor, int xOff, int yOff) {
        if (null != popupWindow) {
            popupWindow.showAsDropDown(anchor, xOff, yOff);
            if (dimBackground) {
                window = ((Activity) contentView.getContext()).getWindow();
                WindowManager.LayoutParams params = window.getAttributes();
                // Uses the same 0.7 fallback as createPopupWindow.
                params.alpha = (dimAmount > 0f && dimAmount < 1f) ? dimAmount : 0.7f;
                window.setAttributes(params);
            }
        }
        return this;
    }

    /**
     * Shows the popup with no offset and leaves the window alpha unchanged.
     */
    public CustomPopWindow showAsDropDown(View anchor) {
        if (null != popupWindow) {
            popupWindow.showAsDropDown(anchor);
        }
        return this;
    }

    /**
     * Copies the stored options onto the popup; -1 sentinels and a false cheek-press flag leave
     * the platform defaults in place.
     */
    private void configurePopupWindow(PopupWindow popupWindow) {
        popupWindow.setClippingEnabled(clippingEnabled);
        if (ignoreCheekPress) {
            popupWindow.setIgnoreCheekPress();
        }
        if (inputMethodMode != -1) {
            popupWindow.setInputMethodMode(inputMethodMode);
        }
        if (softInputMode != -1) {
            popupWindow.setSoftInputMode(softInputMode);
        }
        if (dismissListener != null) {
            popupWindow.setOnDismissListener(dismissListener);
        }
        if (touchInterceptor != null) {
            popupWindow.setTouchInterceptor(touchInterceptor);
        }
        popupWindow.setTouchable(touchable);
    }


    /**
     * Runs both for direct calls and for the popup's own dismiss callback; a direct call while
     * showing only dismisses the popup, and the callback then runs the rest once.
     */
    public void dismiss() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
            return;
        }
        if (dismissListener != null) {
            dismissListener.onDismiss();
        }
        // Restores full opacity on the window that was dimmed at create or show time.
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.alpha = 1.0F;
            window.setAttributes(params);
        }
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }
}
