package ltd.deepblue.eip.util;

import android.view.ViewGroup;
import android.webkit.WebView;

public class WebViewUtils {

    /**
     * Stops the page, takes the web view out of its parent and frees it; for a screen's onDestroy.
     */
    public static void release(WebView webView) {
        if (webView == null) {
            return;
        }
        webView.stopLoading();
        if (webView.getParent() instanceof ViewGroup) {
            ((ViewGroup) webView.getParent()).removeView(webView);
        }
        webView.removeAllViews();
        webView.destroy();
    }
}
