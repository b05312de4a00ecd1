/*
 * Shows the invoice-mailbox help page in a WebView. initData finds the views, appends the session
 * user's mobile phone to the URL from ContentQuery.getMailUrl, and loads it with a JavaScript
 * bridge named "eip". A progress bar follows the load and the top bar takes the page title. When a
 * UserInfoModel event with VerifiedPhone true arrives, the page is reloaded with the session's
 * current phone; onDestroy releases the WebView.
 */
package ltd.deepblue.eip.ui.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.http.SslError;
import android.os.Build;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.qmuiteam.qmui.widget.QMUITopBar;

import ltd.deepblue.eip.databinding.WebPageBinding;
import ltd.deepblue.eip.database.ContentQuery;
import ltd.deepblue.eip.jsbridge.WebJsBridge;
import ltd.deepblue.eip.util.NetworkUtils2;
import ltd.deepblue.eip.util.WebViewUtils;
import ltd.deepblue.eip.session.SessionCache;
import ltd.deepblue.eip.http.response.UserInfoModel;
import ltd.deepblue.eip.ui.activity.base.DataBindingActivity;
import ltd.deepblue.wallet.R;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class InvoiceMailInstructionsActivity extends DataBindingActivity<WebPageBinding> {

    ProgressBar progressBar;
    WebView webView;
    QMUITopBar pageTopBar;

    /**
     * Starts the screen with the given address stored under the "URL" extra.
     */
    public static void start(Context context, String url) {
        Intent intent = new Intent(context, InvoiceMailInstructionsActivity.class);
        intent.putExtra("URL", url);
        context.startActivity(intent);
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initWebView(String loadingUrl) {
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // At 100 the bar hides; any lower value shows it again, so a later navigation
                // brings it back.
                if (newProgress == 100) {
                    progressBar.setVisibility(View.GONE);
                } else {
                    progressBar.setProgress(newProgress);
                    if (progressBar.getVisibility() == View.GONE) {
                        progressBar.setVisibility(View.VISIBLE);
                    }
                }
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                pageTopBar.setTitle(title);
            }
        });

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

            }

            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler handler, SslError error) {
                // Any certificate error cancels the load, so pages with invalid certificates show
                // nothing rather than proceeding.
                handler.cancel();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String s) {

                // Returning false lets the WebView itself load every clicked link inside this
                // page.
                return false;
            }
        });
        // The bridge is attached before the first loadUrl, so page scripts can reach it as
        // window.eip.
        webView.addJavascriptInterface(WebJsBridge.getInstance().bindWebView(webView), "eip");

        // Settings are applied before loadUrl so the first page load already uses them.
        configWebSettings();
        webView.loadUrl(loadingUrl);
    }

    @SuppressWarnings("deprecation")
    private void configWebSettings() {
        WebSettings settings = webView.getSettings();
        //设置支持缩放
        settings.setBuiltInZoomControls(true);
        //设置启用JavaScript脚本
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        //采用宽视图
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setSupportMultipleWindows(false);
        settings.setAllowFileAccess(true);
        settings.setDisplayZoomControls(false);
        // Replaces the whole default user agent string, so pages see only this value.
        settings.setUserAgentString("Piaoshuibao");

        //有网的时候正常加载，没网时优先使用缓存
        webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        if (!NetworkUtils2.hasConnectedNetwork(this)) {
            webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        }

        //https 不加载http脚本
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Compatibility mode lets an https page load some http subresources, such as images,
            // while blocking others.
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

    }

    @Override
    public void initData() {
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        webView = (WebView) findViewById(R.id.webView);
        pageTopBar = (QMUITopBar) findViewById(R.id.topbar);
        UserInfoModel userInfoModel=SessionCache.getInstance().getUserInfo();
        String url = ContentQuery.getMailUrl();
        // The phone is appended with no separator, so the value from getMailUrl must end ready for
        // it.
        String phone=userInfoModel.getMobilePhone();
        url+=phone;
        initWebView(url);
        initTopBar("发票邮箱");
    }

    @Override
    protected void onDestroy() {
        WebViewUtils.release(webView);
        super.onDestroy();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_web;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UserInfoModel userInfoModel){
        // Boolean.TRUE.equals treats a null VerifiedPhone as false, so such events are ignored.
        if (Boolean.TRUE.equals(userInfoModel.VerifiedPhone)) {
            String  phone = SessionCache.getInstance().getUserInfo().getMobilePhone();
            String url = ContentQuery.getMailUrl()+phone;
            // webView is null if an event arrives before initData has found the views.
            if(webView!=null)
                webView.loadUrl(url);
        }
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }
}
