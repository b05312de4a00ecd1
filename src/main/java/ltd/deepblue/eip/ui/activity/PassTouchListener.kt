/*
 * Lets the parents of an EipMailWebView intercept touches, then hands each event on.
 */
package ltd.deepblue.eip.ui.activity

import android.view.MotionEvent
import android.view.View

import ltd.deepblue.eip.view.emailwebview.EipMailWebView

internal object PassTouchListener : View.OnTouchListener {
    override fun onTouch(view: View?, motionEvent: MotionEvent?): Boolean {
        val webView = view as EipMailWebView
        webView.requestDisallowInterceptTouchEvent(false)
        // False lets the web view's own onTouchEvent handle the event.
        return false
    }
}
