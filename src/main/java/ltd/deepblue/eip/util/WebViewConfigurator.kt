/*
 * Applies a fixed configuration to a WebView and returns the same instance for chaining. It
 * exposes the WebJsBridge to page scripts, turns on JavaScript and DOM storage, and fits wide
 * pages to the screen. It also tags the user agent and picks the cache mode from network state at
 * configuration time.
 */
package ltd.deepblue.eip.util

import android.annotation.SuppressLint
import android.view.View
import android.webkit.WebSettings
import android.webkit.WebView
import ltd.deepblue.eip.App
import ltd.deepblue.eip.jsbridge.WebJsBridge

object WebViewConfigurator {

    @SuppressLint("SetJavaScriptEnabled")
    fun configure(mWebView: WebView): WebView {
        mWebView.setInitialScale(0)
        mWebView.setVerticalScrollBarEnabled(false)
        mWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY)
        // The bridge is bound to this WebView and is visible to page scripts as the global object
        // "eip".
        mWebView.addJavascriptInterface(WebJsBridge.getInstance().bindWebView(mWebView), "eip")
        val settings = mWebView.settings

        settings.setBuiltInZoomControls(true)
        settings.setJavaScriptEnabled(true)
        settings.setJavaScriptCanOpenWindowsAutomatically(true)

        settings.layoutAlgorithm = WebSettings.LayoutAlgorithm.NARROW_COLUMNS
        // Wide viewport together with overview mode makes pages lay out at their declared width
        // and start zoomed out to fit the screen.
        settings.setUseWideViewPort(true)
        settings.setLoadWithOverviewMode(true)
        settings.setSupportMultipleWindows(false)
        settings.setAllowFileAccess(true)
        settings.setDisplayZoomControls(false)
        // Appending " ExampleApp" lets pages detect that they run inside this app.
        settings.setUserAgentString(settings.getUserAgentString() + " ExampleApp")

        settings.cacheMode = WebSettings.LOAD_DEFAULT
        // The connectivity check runs only once. A WebView configured while offline keeps serving
        // from cache first, even after the network returns.
        if (!NetworkUtils2.hasConnectedNetwork(App.getAppContext())) {
            settings.cacheMode = WebSettings.LOAD_CACHE_ELSE_NETWORK
        }
        settings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        settings.setAllowUniversalAccessFromFileURLs(false)
        settings.setMediaPlaybackRequiresUserGesture(false)
        settings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        val databasePath = mWebView.context.cacheDir.absolutePath
        settings.setDatabaseEnabled(false)
        settings.setDomStorageEnabled(true)
        settings.setAppCachePath(databasePath)
        settings.setAppCacheEnabled(true)
        return mWebView
    }
}
