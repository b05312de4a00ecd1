/*
 * Shows the page returned by ContentQuery.getInsuranceUrl in a WebView under a coloured top bar.
 * initData sets the colours, finds the views and calls loadUrl. loadUrl installs the progress and
 * navigation clients, applies the settings and then loads the page. The page never navigates
 * inside this WebView on its own: links with a web-style prefix open in a new WebViewActivity, and
 * other links go to the system as VIEW intents. The back key walks the WebView history before
 * leaving, and onDestroy detaches the chrome client and destroys the WebView.
 */
package ltd.deepblue.eip.ui.activity;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.support.v4.content.ContextCompat;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.jaeger.library.StatusBarUtil;
import com.qmuiteam.qmui.widget.QMUITopBar;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import ltd.deepblue.eip.database.ContentQuery;
import ltd.deepblue.eip.jsbridge.WebJsBridge;
import ltd.deepblue.eip.ui.activity.base.DataBindingActivity;
import ltd.deepblue.wallet.R;

/**
 * 安全保障页面
 */
public class SafetyGuaranteeActivity extends DataBindingActivity {

    QMUITopBar topBar;
    WebView webView;
    ProgressBar progressBar;

    private void loadUrl(String url) {
        this.webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // The progress bar is hidden at 100. For any lower value it is updated and made
                // visible again, so a new navigation shows it once more.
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
            }
        });

        this.webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Pattern pattern = Pattern.compile("^(((file|gopher|news|nntp|telnet|http|ftp|https|ftps|sftp)://)|(www\\.))");
                Matcher matcher = pattern.matcher(url);
                if (!matcher.find()) {
                    try {
                        String uriString = matcher.replaceAll("");
                        Uri uri = Uri.parse(uriString);
                        Intent intent = new Intent("android.intent.action.VIEW", uri);
                        intent.addCategory(Intent.CATEGORY_BROWSABLE);
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                    }
                } else {
                    Intent intent = new Intent(view.getContext(), WebViewActivity.class);
                    intent.putExtra("url", url);
                    view.getContext().startActivity(intent);
                }
                // Returning true tells the WebView not to load the URL itself, because each branch
                // has already sent it elsewhere.
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Any SSL error cancels the load instead of proceeding.
                handler.cancel();
            }
        });

        initWebSettings();
        this.webView.loadUrl(url);
    }

    private void findViews() {
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        webView = (WebView) findViewById(R.id.webView);
        topBar = (QMUITopBar) findViewById(R.id.topbar);
        findViewById(R.id.llWeb);
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initWebSettings() {
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setDisplayZoomControls(false);
        webSettings.setAllowFileAccess(true);  //支持加载本地网页
        webSettings.setBuiltInZoomControls(true);
        webSettings.setSupportZoom(true);
        // Replaces the whole default user-agent string with this fixed value.
        webSettings.setUserAgentString("InvoiceWalletApp");
        // Pages can call the shared WebJsBridge instance from JavaScript under the name "eip", and
        // JavaScript is enabled above.
        webView.addJavascriptInterface(WebJsBridge.getInstance().bindWebView(webView), "eip");

        // 适应屏幕
        webSettings.setLoadWithOverviewMode(true);
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        // This second layout-algorithm call overrides the SINGLE_COLUMN value set earlier, so
        // NARROW_COLUMNS is the setting in effect.
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
    }

    @Override
    protected void initViews() {
        super.initViews();
    }

    @Override
    public void initData() {
        StatusBarUtil.setColor(this, ContextCompat.getColor(this, R.color.bgSafetyGuarantee), 0);
        findViews();
        topBar.setBackgroundColor(getResources().getColor(R.color.bgSafetyGuarantee));
        String url = ContentQuery.getInsuranceUrl();
        topBar.setTitle(getResources().getString(R.string.eip_safe_guarantee));
        loadUrl(url);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_web;
    }

    @Override
    protected void onDestroy() {
        // The chrome client is cleared before destroy so no progress callback can reach the
        // progress bar while the activity is torn down.
        webView.setWebChromeClient(null);
        webView.destroy();
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back steps through the WebView's own history first, and only an empty history lets the
        // activity handle the key.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
