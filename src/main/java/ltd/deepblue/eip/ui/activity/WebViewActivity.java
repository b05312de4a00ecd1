package ltd.deepblue.eip.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ProgressBar;

import com.qmuiteam.qmui.util.QMUIViewHelper;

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
    private static WebViewActivity instance;
    private Button pageButton;

    /** The page on screen, for the bridge; null when none is open. */
    public static WebViewActivity getInstance() {
        return instance;
    }

    /** Closes the page on screen (the bridge's closePage). */
    public static void finishActivity() {
        if (instance != null) {
            instance.finish();
        }
    }

    /** A button named by the page that opens url in this page. */
    public void setBottomButton(String name, final String url) {
        if (pageButton == null) {
            pageButton = topBar.addRightTextButton(name, QMUIViewHelper.generateViewId());
        }
        pageButton.setText(name);
        pageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!opensOutside(url)) {
                    webView.loadUrl(url);
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_web;
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void initData() {
        instance = this;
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
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return opensOutside(url);
            }
        });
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

    /**
     * With the bridge on, a page of another host than the first one opens in
     * ExternalWebViewActivity, without the bridge; true when it did.
     */
    private boolean opensOutside(String url) {
        String host = Uri.parse(getIntent().getStringExtra("url")).getHost();
        if (!useJsBridge() || (host != null && host.equals(Uri.parse(url).getHost()))) {
            return false;
        }
        startActivity(new Intent(this, ExternalWebViewActivity.class).putExtra("url", url));
        return true;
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
        if (instance == this) {
            instance = null;
        }
        webView.destroy();
        super.onDestroy();
    }
}
