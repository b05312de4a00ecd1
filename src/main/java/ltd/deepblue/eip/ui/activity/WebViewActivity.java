package ltd.deepblue.eip.ui.activity;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import ltd.deepblue.eip.jsbridge.WebJsBridge;
import ltd.deepblue.eip.ui.activity.base.DataBindingActivity;
import ltd.deepblue.wallet.R;

/**
 * Shows the page in the "url" extra (or, with "isHtmlContent", that extra as HTML) with the "eip"
 * bridge for its script. The title is the "title" extra, else the page's own title.
 */
public class WebViewActivity extends DataBindingActivity {

    protected WebView webView;
    protected ProgressBar progressBar;
    private String title;

    @Override
    public int getLayoutId() {
        return R.layout.activity_web;
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void initData() {
        progressBar = findViewById(R.id.progressBar);
        webView = findViewById(R.id.webView);
        title = getIntent().getStringExtra("title");
        if (topBar != null) {
            topBar.setTitle(title == null ? "" : title);
        }

        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUserAgentString("InvoiceWalletApp");
        if (useJsBridge()) {
            webView.addJavascriptInterface(WebJsBridge.getInstance().bindWebView(webView), "eip");
        }
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                progressBar.setVisibility(newProgress == 100 ? View.GONE : View.VISIBLE);
                progressBar.setProgress(newProgress);
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String pageTitle) {
                super.onReceivedTitle(view, pageTitle);
                if (TextUtils.isEmpty(title) && topBar != null) {
                    topBar.setTitle(pageTitle);
                }
            }
        });

        String url = getIntent().getStringExtra("url");
        if (getIntent().getBooleanExtra("isHtmlContent", false)) {
            webView.loadDataWithBaseURL(null, url, "text/html", "utf-8", null);
        } else {
            webView.loadUrl(url);
        }
    }

    /** Pages from outside the app get no bridge. */
    protected boolean useJsBridge() {
        return !getIntent().getBooleanExtra("isExternalUrl", false);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        webView.destroy();
        super.onDestroy();
    }
}
