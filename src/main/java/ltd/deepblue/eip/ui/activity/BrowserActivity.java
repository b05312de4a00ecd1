/*
 * Opens a web page whose address comes in the intent, shows a loading dialog until a page
 * finishes, then fills that page's invoice form from the user's invoice title. The intent supplies
 * "url", "title", an InvoiceTitleModel under "model" and a MerchantFormModel under "input_model".
 * Each time a page finishes and a title model is present, either the merchant's own script runs
 * with {Field} tokens replaced, or each configured input is filled through a formatted string
 * resource. configureWebView must run before loadUrl so the clients and user agent are in place,
 * and onDestroy wipes cookies, cache and form data.
 */
package ltd.deepblue.eip.ui.activity;

import com.orhanobut.logger.Logger;

import android.net.http.SslError;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.lang.reflect.Field;
import java.util.List;

import ltd.deepblue.eip.http.model.InvoiceTitle.InvoiceTitleModel;
import ltd.deepblue.eip.http.model.invoice.MerchantFormModel;
import ltd.deepblue.eip.http.model.invoice.TitleInputItem;
import ltd.deepblue.eip.ui.activity.base.DataBindingActivity;
import ltd.deepblue.eip.view.MessageLoadingDialog;
import ltd.deepblue.wallet.R;

public class BrowserActivity extends DataBindingActivity {

    /**
     * Replaced in initData; a null or empty value makes the activity finish without loading
     * anything.
     */
    private String url = "";
    /**
     * When the intent gives a non-empty title, page titles never reach the top bar.
     */
    private String title = "";
    private WebView webView;
    /**
     * Null means pages load but no form filling happens.
     */
    private InvoiceTitleModel invoiceTitle;
    /**
     * Chooses between the script path and the per-field path, and may supply the user agent.
     */
    private MerchantFormModel merchantForm;
    private MessageLoadingDialog loadingDialog;

    @Override
    public int getLayoutId() {
        return R.layout.activity_browser;
    }

    /**
     * Fills nine fixed {Field} tokens in the merchant script with escaped title values before
     * running it. For example, Name "O'Brien" is inserted as O\'Brien, so a quote in the data
     * cannot close a JavaScript string literal.
     */
    private void evaluateInvoiceScript(String script)
    {
        String encode = script.
                replace("{UseType}",escapeJsString(""+invoiceTitle.getUseType())).
                replace("{Name}",escapeJsString(""+invoiceTitle.getName())).
                replace("{TaxpayerCode}",escapeJsString(""+invoiceTitle.getTaxpayerCode())).
                replace("{Address}",escapeJsString(""+invoiceTitle.getAddress())).
                replace("{TelPhone}",escapeJsString(""+invoiceTitle.getTelPhone())).
                replace("{BankName}",escapeJsString(""+invoiceTitle.getBankName())).
                replace("{BankAccount}",escapeJsString(""+invoiceTitle.getBankAccount())).
                replace("{MobilePhone}",escapeJsString(""+invoiceTitle.getMobilePhone())).
                replace("{Barcode}",escapeJsString(""+invoiceTitle.getBarcode()));
        // The script's return value is not used.
        webView.evaluateJavascript(encode, new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String s) {
            }
        });
    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    private void fillMerchantForm(){
        if(merchantForm!=null){
            // An empty script means the form is described field by field in Config.
            if(TextUtils.isEmpty(merchantForm.Javascript)) {
                List<TitleInputItem> config = merchantForm.Config;
                for (int i = 0; i < config.size(); i++) {
                    TitleInputItem titleInputItem = config.get(i);
                    // Each item's TitleValue is a template, so "{Name} Ltd" with Name "Acme" gives
                    // "Acme Ltd" before injection.
                    injectFormField(titleInputItem.HtmlType,
                            titleInputItem.HtmlId,
                            replaceTemplateFields(titleInputItem.TitleValue, invoiceTitle));
                }
            }else {
                evaluateInvoiceScript(merchantForm.Javascript);
            }
        }
    }

    private void configureWebView() {
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        // Every load goes to the network rather than the HTTP cache.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setAppCacheEnabled(true);
        // 配置权限
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setAllowFileAccess(true);
        // Pages loaded from file URLs may not read other files or other origins.
        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        webSettings.setDefaultTextEncodingName("utf-8");
        // The default user agent is kept unless the merchant form names one.
        if (merchantForm != null && merchantForm.getUserAgent() != null) {
            webSettings.setUserAgentString(merchantForm.getUserAgent());
        }
        webView.setWebViewClient(new WebViewClient(){
            @Override
            @RequiresApi(api = Build.VERSION_CODES.KITKAT)
            public void onPageFinished(WebView view, String url) {
                Log.e("cookie","url = "+ url);
                super.onPageFinished(view, url);
                // The dialog is dismissed on the first finished page; later finishes find it
                // already hidden.
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                // This runs on every finished page, including redirects and in-page navigation, so
                // a form may be filled more than once.
                if (invoiceTitle != null) {
                    fillMerchantForm();
                }
            }


            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
                // Any certificate error stops the load instead of proceeding.
                sslErrorHandler.cancel();
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                return super.shouldInterceptRequest(view, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                return super.shouldInterceptRequest(view, request);
            }
        });

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView webView, int progress) {
            }

            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                return super.onJsAlert(view, url, message, result);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // A page title is shown only when it is non-empty and the intent supplied none.
                if(!TextUtils.isEmpty(title)&&TextUtils.isEmpty(BrowserActivity.this.title)){
                    topBar.setTitle(title);
                }
            }

        });

        // Page scripts can call local_obj.showSource(html) to send markup back for logging.
        webView.addJavascriptInterface(new SourceJsInterface(), "local_obj");
        // Renders the view in software rather than on a hardware layer.
        webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    }


    /**
     * 获取源代码
     */
    private final class SourceJsInterface {

        @JavascriptInterface
        public void showSource(String html) {
            Log.e("HTML", html);
        }
    }

    @Override
    public void initData() {
        webView = findViewById(R.id.webview);
        url = getIntent().getStringExtra("url");
        invoiceTitle = (InvoiceTitleModel) getIntent().getSerializableExtra("model");
        merchantForm = (MerchantFormModel) getIntent().getSerializableExtra("input_model");
        title = getIntent().getStringExtra("title");
        // Settings and clients are installed even when the url turns out to be empty.
        configureWebView();
        if(TextUtils.isEmpty(url)){
            finish();
        }else {
            loadingDialog =new MessageLoadingDialog(this,R.style.dialog_for_loading);
            loadingDialog.show();
            webView.loadUrl(url);
        }
    }

    /**
     * CookieManager is a process-wide singleton, so this removes every WebView cookie in the app,
     * not just this page's. Detaching the clients stops onPageFinished from filling forms after
     * teardown.
     */
    public void clearWebViewData() {
        CookieManager.getInstance().removeAllCookie();
        webView.clearCache(true);
        webView.clearFormData();
        webView.setWebChromeClient(null);
        webView.setWebViewClient(null);
        webView.getSettings().setJavaScriptEnabled(false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        clearWebViewData();
        // loadingDialog stays null when initData finished early; the catch absorbs that case too.
        try {
            loadingDialog.dismiss();
        } catch (Exception e) {
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Replaces each {fieldName} placeholder with the value of the matching field of the model.
     */
    public static String replaceTemplateFields(String order, InvoiceTitleModel user) {
        // Braces are matched by depth, so "{a{b}}" is taken whole and looked up as the field
        // "a{b}", which matches nothing and becomes "". Each placeholder's closing brace must
        // follow it in the string. Every copy of a placeholder is replaced in turn; "{Name} /
        // {Name}" with Name "X" gives "X / X".
        int indexOfStart = order.indexOf('{');
        if (indexOfStart != -1) {
            // Scanning starts just past the opening brace with depth 1; "{Name}" reaches depth 0
            // on its '}', giving the span from indexOfStart to indexOfEnd.
            int indexOfEnd = indexOfStart + 1;
            int count = 1;
            do {
                // If no matching brace follows, the scan runs past the end and charAt throws.
                if (order.charAt(indexOfEnd) == '{') {
                    count++;
                } else if (order.charAt(indexOfEnd) == '}') {
                    count--;
                }
                indexOfEnd++;
                if (count == 0) {
                    String str = order.substring(indexOfStart, indexOfEnd);
                    // Braces are stripped, so "{Name}" looks up the field "Name".
                    String value = getFieldValue(user,str.substring(1,str.length()-1));
                    order = order.substring(0, indexOfStart) + value + order.substring(indexOfEnd);
                    Logger.d("=====", str, value);
                    // The search resumes after the inserted value, so braces inside a value such
                    // as "{x}" are left as written.
                    indexOfStart = order.indexOf('{', indexOfStart + value.length());
                    indexOfEnd = indexOfStart + 1;
                    count = 1;
                }
            } while (indexOfStart != -1);
        }
        return order;
    }

    /**
     * Looks up a field by exact name among the fields declared on the object's own runtime class,
     * not its superclasses. A null field value or an unknown name both give "", so a misspelled
     * placeholder silently becomes empty.
     */
    public static String getFieldValue(Object o, String name) {
        Field[] fields = o.getClass().getDeclaredFields();  // 获得类声明的字段
        for (int i = 0; i < fields.length; i++) {  // 遍历字段数组
            Field field = fields[i];  // 获得字段
            // Lets private fields of the model be read.
            field.setAccessible(true);  // 设置私有属性可访问
            try {
                if (field.getName().equals(name)) {
                    if (field.get(o) == null) {
                         return "";
                    }
                    return field.get(o).toString();
                }
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
        return "";
    }

    /**
     * Escapes characters that would end or alter a JavaScript string in single quotes, double
     * quotes or backticks. Each character is handled once, so a\"b comes out as a\\\"b without
     * double escaping. U+2028 and U+2029 are escaped because older JavaScript treats them as line
     * terminators inside literals.
     */
    private static String escapeJsString(String value) {
        if (value == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder(value.length());
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            switch (c) {
                case '\\': sb.append("\\\\"); break;
                case '\'': sb.append("\\'"); break;
                case '"': sb.append("\\\""); break;
                case '`': sb.append("\\`"); break;
                case '$': sb.append("\\$"); break;
                case '\n': sb.append("\\n"); break;
                case '\r': sb.append("\\r"); break;
                case 0x2028: sb.append("\\u2028"); break;
                case 0x2029: sb.append("\\u2029"); break;
                default: sb.append(c);
            }
        }
        return sb.toString();
    }

    /**
     * Runs the script held in a string resource, formatted with the input's type, its id and the
     * escaped value, in that order.
     */
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public void injectFormField(String type, String param, String value) {
        // The resource must hold three format arguments matching the order used below.
        String procedure = getResources().getString(R.string.eip_js_text);
        String encode = String.format(procedure, type, param, escapeJsString(value));
        webView.evaluateJavascript(encode, new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String s) {
            }
        });
    }

}
