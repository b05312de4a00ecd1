/*
 * Consumes every touch on an EipMailWebView while still letting its parent views intercept the
 * gesture.
 */
package ltd.deepblue.eip.ui.activity

import android.view.MotionEvent
import android.view.View

import ltd.deepblue.eip.view.emailwebview.EipMailWebView

internal object ConsumeTouchListener : View.OnTouchListener {
    override fun onTouch(view: View?, motionEvent: MotionEvent?): Boolean {
        val webView = view as EipMailWebView
        webView.requestDisallowInterceptTouchEvent(false)
        // Returning true means the view's own onTouchEvent never sees the event.
        return true
    }
}
