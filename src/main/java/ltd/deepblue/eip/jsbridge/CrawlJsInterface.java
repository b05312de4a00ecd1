/*
 * Exposes methods that a crawling web page calls from JavaScript. They read the cached user info
 * and saved web cookies, copy text, and signal the app through EventBus events. One shared
 * instance keeps a weak reference to the WebView bound last, and uses it only to send a chosen
 * invoice title back to the page. Call bindWebView before chooseInvoiceTitle, or the result is
 * dropped.
 */
package ltd.deepblue.eip.jsbridge;

import com.orhanobut.logger.Logger;

import android.annotation.SuppressLint;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import org.greenrobot.eventbus.EventBus;

import java.lang.ref.WeakReference;

import ltd.deepblue.eip.App;
import ltd.deepblue.eip.event.cookie.GetCookieEvent;
import ltd.deepblue.eip.event.message.LabelHolder;
import ltd.deepblue.eip.http.response.UserInfoModel;
import ltd.deepblue.eip.ui.activity.InvoiceTitle.InvoiceTitleChooseActivity;
import ltd.deepblue.eip.ui.activity.WebThirdActivity;
import ltd.deepblue.eip.util.AppUtils;
import ltd.deepblue.eip.util.GsonUtils;
import ltd.deepblue.eip.util.ToastUtils;
import ltd.deepblue.eip.session.SessionCache;

public class CrawlJsInterface {
    /**
     * Created lazily on first use. The WebView it serves is held weakly, so this static field does
     * not keep a page alive.
     */
    @SuppressLint("StaticFieldLeak")
    private static CrawlJsInterface instance;
    private WeakReference<WebView> webViewRef;

    private CrawlJsInterface() {
        Handler handler = new Handler(Looper.getMainLooper());
    }

    public static CrawlJsInterface getInstance() {
        if (instance == null) {
            instance = new CrawlJsInterface();
        }
        return instance;
    }

    /**
     * Replaces any earlier binding and returns this so the call can be chained.
     */
    public CrawlJsInterface bindWebView(WebView webView) {
        webViewRef = new WeakReference<>(webView);
        return this;
    }

    @JavascriptInterface
    public String getUserInfo() {
        UserInfoModel resp = SessionCache.getInstance().getUserInfo();
        Logger.d("CrawlJsInterface", "getUserInfo = " + GsonUtils.toJson(resp));
        return GsonUtils.toJson(resp);
    }

    @JavascriptInterface
    public void chooseInvoiceTitle() {
        // Opens the title picker and returns at once. The page gets the result later through its
        // global getTitleInfo function.
        InvoiceTitleChooseActivity.Companion.launch(new InvoiceTitleChooseActivity.TitleCallback() {
            @Override
            public void onTitleSelected(final String titleJson) {
                // Bridge calls run on a WebView background thread, and evaluateJavascript must run
                // on the UI thread, so the reply is posted there.
                AppUtils.postToMainThread(new Runnable() {
                    @Override
                    public void run() {
                        Logger.d("CrawlJsInterface", "titleJson = " + titleJson);
                        // If the page closed in the meantime, the weak reference is cleared and
                        // the title is dropped.
                        WebView webView = webViewRef == null ? null : webViewRef.get();
                        if (webView == null) {
                            return;
                        }
                        // Escaping lets JSON with quotes or line breaks sit inside the
                        // single-quoted argument; for example {"a":"it's"} is sent as
                        // {"a":"it\'s"}.
                        webView.evaluateJavascript(String.format("getTitleInfo('%s')", JsScriptBuilder.escapeJsString(titleJson)), new ValueCallback<String>() {
                            @Override
                            public void onReceiveValue(String value) {

                            }
                        });
                    }
                });
            }
        });
    }

    @JavascriptInterface
    public void getCookie() {
        GetCookieEvent cookieEvent = new GetCookieEvent();
        EventBus.getDefault().post(cookieEvent);
    }


    /**
     * 获取通过webview保存的cookie
     */
    @JavascriptInterface
    public String getWebCookies() {
        Logger.d("CrawlJsInterface", "getWebCookies");
        // Returns the cookies that WebThirdActivity stored statically.
        return WebThirdActivity.getSavedCookies();
    }

    @JavascriptInterface
    public void executeJsSuccessCallback() {
        LabelHolder crawlEvent = new LabelHolder();
        EventBus.getDefault().post(crawlEvent);
    }

    @JavascriptInterface
    public void copyToClipboard(String content) {
        // Uses the application context, so it works even when no Activity is in front.
        ClipboardManager clipboardManager = (ClipboardManager) App.getAppContext().getSystemService(Context.CLIPBOARD_SERVICE);
        clipboardManager.setText(content);
        ToastUtils.getInstance().show("复制成功");
    }

    @JavascriptInterface
    public void executeJsSuccessCallback(String page) {
        LabelHolder crawlEvent = new LabelHolder(page);
        EventBus.getDefault().post(crawlEvent);
    }
}
