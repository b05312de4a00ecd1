/*
 * This screen signs a user in to a platform or mailbox in a WebView, then hands the session on to
 * a crawl. initViews injects the extras and turns a mailbox into a CrawlCommon. initData loads the
 * start page and records every URL the page requests. After each page load, the platform script
 * and its login call are run. The page's bridge reports back as a LabelHolder event. onLoginResult
 * gathers the cookies of the recorded URLs into the static savedCookies, which the save and the
 * mailbox path read afterwards. It then starts either a platform crawl task or a mailbox crawl.
 */
package ltd.deepblue.eip.ui.activity;

import android.net.Uri;
import android.text.TextUtils;
import android.webkit.CookieManager;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.alibaba.android.arouter.launcher.ARouter;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import app.cache.util.CookieStore;
import app.task.TaskManager;
import app.task.model.TaskRequest;
import ltd.deepblue.eip.api2.InvoiceEmailApi;
import ltd.deepblue.eip.crawl.EmailCrawlLogin;
import ltd.deepblue.eip.crawl.LoginTaskManager;
import ltd.deepblue.eip.database.CrawlAccountStore;
import ltd.deepblue.eip.database2.SyncDataUtils;
import ltd.deepblue.eip.databinding.WebLoadingBinding;
import ltd.deepblue.eip.event.cookie.GetCookieEvent;
import ltd.deepblue.eip.event.message.LabelHolder;
import ltd.deepblue.eip.http.model.Crawl.Spider.CrawlCommon;
import ltd.deepblue.eip.http.model.Crawl.invoiceEmail.CrawlAccountParamModel;
import ltd.deepblue.eip.http.model.Crawl.invoiceEmail.InvoiceEmailAccount;
import ltd.deepblue.eip.http.model.Crawl.invoiceEmail.InvoiceEmailProvider;
import ltd.deepblue.eip.http.model.Web.JavaScriptCrawlBean;
import ltd.deepblue.eip.http.model.config.UIActionItem;
import ltd.deepblue.eip.http.observer.LoadingObserver;
import ltd.deepblue.eip.http.request.invoiceEmail.CreateEmailAccountRequest;
import ltd.deepblue.eip.http.response.invoiceEmail.CreateEmailAccountResponse;
import ltd.deepblue.eip.jsbridge.CrawlJsInterface;
import ltd.deepblue.eip.session.SessionCache;
import ltd.deepblue.eip.ui.activity.base.DataBindingActivity;
import ltd.deepblue.eip.util.GsonUtils;
import ltd.deepblue.eip.util.LoginTransformers;
import ltd.deepblue.eip.util.WebViewConfigurator;
import ltd.deepblue.wallet.R;

/**
 * The web sign-in of a third-party platform or a mailbox, shown to the user. The platform's login
 * script runs in the page and answers through the "eip" bridge (CrawlJsInterface); a successful
 * login keeps the page's cookies and starts the crawl of that account. Extras: mCrawlCommon (a
 * platform), mWasCheckedLoginSuccess (signed in already: only the page, no login call),
 * emailAccount (a mailbox, new when it has no Id) or data (a UI action whose parameter is the page).
 */
@Route(path = "/App/WebThrid")
public class WebThirdActivity extends DataBindingActivity<WebLoadingBinding> {

    /** The cookies of the last signed-in page, a CookieStore JSON; read by the page through getWebCookies. */
    private static String savedCookies = "";

    /**
     * These four fields are package-private so the generated injector can write them; they are
     * only set after inject runs.
     */
    CrawlCommon mCrawlCommon;
    boolean mWasCheckedLoginSuccess;
    InvoiceEmailAccount emailAccount;
    UIActionItem data;

    private WebView webView;
    /**
     * Requests are recorded from the WebView's request thread and read on the main thread, hence a
     * copy-on-write list. Repeated URLs are kept.
     */
    private final List<String> visitedUrls = new CopyOnWriteArrayList<>();

    /**
     * Static, so it outlives this screen; it stays empty until a sign-in in this process has
     * collected cookies.
     */
    public static String getSavedCookies() {
        return savedCookies;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_web_third;
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Override
    protected void initViews() {
        super.initViews();
        // Injection must come first, since every field checked below is null until then.
        ARouter.getInstance().inject(this);
        // A mailbox signs in like a platform, with its provider's page and script.
        if (mCrawlCommon == null && emailAccount != null && emailAccount.InvoiceEmailProvider != null) {
            InvoiceEmailProvider provider = emailAccount.InvoiceEmailProvider;
            mCrawlCommon = new CrawlCommon();
            // This code matches the one startMailboxCrawl saves the account under.
            mCrawlCommon.Code = "InvoiceEmail";
            mCrawlCommon.Name = provider.Name;
            mCrawlCommon.Logo = provider.Logo;
            mCrawlCommon.LoginUrl = provider.LoginUrl;
            mCrawlCommon.JavaScript = provider.JavaScript;
            mCrawlCommon.CrawlConfig = provider.CrawlConfig;
            mCrawlCommon.Account = emailAccount.Account;
        }
    }

    @Override
    public void initData() {
        webView = findViewById(R.id.webView);
        WebViewConfigurator.INSTANCE.configure(webView);
        webView.addJavascriptInterface(CrawlJsInterface.getInstance().bindWebView(webView), "eip");
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                // Every subresource URL is recorded, not only pages, so cookies set by other hosts
                // the login page calls are collected too.
                visitedUrls.add(request.getUrl().toString());
                return super.shouldInterceptRequest(view, request);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // This runs on each page finish, so every redirect or page change runs the script
                // again and repeats the login call.
                injectLoginScript();
            }
        });
        String url;
        // data takes precedence over mCrawlCommon. With neither, the screen closes and nothing
        // loads.
        if (data != null) {
            url = data.ActionParameter;
            setTopBarTitle(data.Name);
        } else if (mCrawlCommon != null) {
            // Only an already signed-in account of CrawlType 2 opens MakeInvoiceUrl; every other
            // case opens LoginUrl.
            url = mWasCheckedLoginSuccess && mCrawlCommon.CrawlType == 2 ? mCrawlCommon.MakeInvoiceUrl : mCrawlCommon.LoginUrl;
            setTopBarTitle(mCrawlCommon.Name);
        } else {
            finish();
            return;
        }
        // The start URL is recorded before loading, so its cookies are read even if no request for
        // it is intercepted.
        visitedUrls.add(url);
        webView.loadUrl(url);
    }

    /** Runs the platform's script in the page and, before the user is signed in, its login call. */
    private void injectLoginScript() {
        if (mCrawlCommon == null || TextUtils.isEmpty(mCrawlCommon.JavaScript)) {
            return;
        }
        webView.evaluateJavascript(mCrawlCommon.JavaScript, null);
        // The login call is skipped once the user is signed in, and when there is no account to
        // fill in.
        if (!mWasCheckedLoginSuccess && !TextUtils.isEmpty(mCrawlCommon.Account)) {
            // Exactly one platform code calls eipLogin; all others call login.
            String call = "Didi".equals(mCrawlCommon.Code) ? "eipLogin" : "login";
            // Each value becomes a single-quoted JS argument. For example, account O'Neil with a
            // null password gives login('O\'Neil','','').
            webView.loadUrl(String.format("javascript:%s('%s','%s','%s')", call, escape(mCrawlCommon.Account),
                    escape(mCrawlCommon.AccountPassWord), escape(mCrawlCommon.otherParam)));
        }
    }

    private static String escape(String value) {
        // Backslashes are doubled first, so the backslashes added for quotes and line breaks are
        // not doubled again; null gives an empty string.
        return value == null ? "" : value.replace("\\", "\\\\").replace("'", "\\'").replace("\n", "\\n").replace("\r", "\\r");
    }

    /** The cookies the page's requests left, keyed by scheme://host. */
    private CookieStore collectCookies() {
        CookieManager cookieManager = CookieManager.getInstance();
        // The flush writes WebView's cookies to storage before they are read per URL.
        cookieManager.flush();
        CookieStore cookieJar = new CookieStore();
        for (String url : visitedUrls) {
            String cookie = cookieManager.getCookie(url);
            if (!TextUtils.isEmpty(cookie)) {
                Uri uri = Uri.parse(url);
                cookieJar.addCookies(uri.getScheme() + "://" + uri.getAuthority(), cookie);
            }
        }
        // This sets the static copy that the saves below and onGetCookie read, so collection must
        // run before them.
        savedCookies = cookieJar.getCookiesJson();
        return cookieJar;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginResult(LabelHolder event) {
        // A label that does not parse into a bean, or a screen without a platform, is ignored.
        JavaScriptCrawlBean bean = GsonUtils.fromJsonSafely(event.getLabel(), JavaScriptCrawlBean.class);
        if (bean == null || mCrawlCommon == null) {
            return;
        }
        // A failed login only shows a toast; the page stays open for another try.
        if (bean.status == JavaScriptCrawlBean.StatusEnum.LoginFailed) {
            toastUtils.show("登录失败，请重试");
            return;
        }
        // Only a Login status on a screen not yet signed in goes on; every other status is
        // dropped.
        if (bean.status != JavaScriptCrawlBean.StatusEnum.Login || mWasCheckedLoginSuccess) {
            return;
        }
        CookieStore cookieJar = collectCookies();
        // The account and password the page reports win over the extras; an empty value falls back
        // to the extra.
        String account = TextUtils.isEmpty(bean.account) ? mCrawlCommon.Account : bean.account;
        String password = TextUtils.isEmpty(bean.password) ? mCrawlCommon.AccountPassWord : bean.password;
        // The whole bean, as JSON, is kept as the account's extra parameters.
        String otherParam = GsonUtils.toJson(bean);
        // A mailbox takes its own path and is not saved under the platform's code.
        if (emailAccount != null) {
            onMailboxSignedIn(account, password, otherParam);
            return;
        }
        CrawlAccountStore.saveAccountWithToken(account, password, mCrawlCommon.Code, otherParam, null, savedCookies);
        // The page's own parameter map is reused, with GetDays added to it when the user's
        // LastDays is known.
        Map<String, Object> params = bean.otherParam == null ? new HashMap<>() : bean.otherParam;
        if (SessionCache.getInstance().getUserInfo() != null && SessionCache.getInstance().getUserInfo().LastDays != null) {
            params.put("GetDays", SessionCache.getInstance().getUserInfo().LastDays);
        }
        TaskRequest request = new TaskRequest();
        request.source = mCrawlCommon.CrawlConfig;
        request.taskKey = mCrawlCommon.Name;
        request.label = account;
        request.params = params;
        // The collected cookies travel with the task, so the crawl can run with the page's
        // session.
        request.cacheRef = cookieJar;
        request.kind = 1;
        ARouter.getInstance().build("/App/Invoice/CrawlThirdPlatformProcessActivity")
                .withObject("mCrawlCommon", mCrawlCommon)
                .navigation(this, new NavCallback() {
                    @Override
                    public void onArrival(Postcard postcard) {
                        // as the login task does: the crawl starts once the progress screen is up to follow it
                        new Thread(() -> {
                            // The task starts on a new thread after 500 ms, so the main thread
                            // never sleeps. The screen finishes at once while the thread still
                            // runs. An interrupt means the task is never started.
                            try {
                                Thread.sleep(500);
                                TaskManager.getInstance().startTask(request);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }).start();
                        finish();
                    }
                });
    }

    /** A new mailbox is added to the user's account first; then its crawl starts with the page's cookies. */
    private void onMailboxSignedIn(String account, String password, String otherParam) {
        // A mailbox that already has an Id skips creation; the account the page reported is not
        // used on that path.
        if (!TextUtils.isEmpty(emailAccount.Id)) {
            startMailboxCrawl(emailAccount, password, otherParam);
            return;
        }
        CreateEmailAccountRequest request = new CreateEmailAccountRequest();
        request.Account = account;
        request.AccountType = emailAccount.AccountType;
        request.IsAutoImport = true;
        // The request is tied to this screen through addDisposable. Only onSuccess goes on to the
        // crawl.
        addDisposable(InvoiceEmailApi.getInvoiceEmailService().createEmailAccount(request)
                .compose(LoginTransformers.ioToMainTransformer())
                .subscribeWith(new LoadingObserver<CreateEmailAccountResponse>(this) {
                    @Override
                    public void onSuccess(CreateEmailAccountResponse response) {
                        // The created account from the response carries the new Id that the save
                        // uses.
                        startMailboxCrawl(response.Data, password, otherParam);
                    }
                }));
    }

    private void startMailboxCrawl(InvoiceEmailAccount account, String password, String otherParam) {
        // The mailbox is saved under its Id with the savedCookies collected just before.
        CrawlAccountStore.saveAccountWithToken(account.Id, password, "InvoiceEmail", otherParam, null, savedCookies);
        account.AccountParam = new CrawlAccountParamModel(password, otherParam);
        account.AccountParam.Cookies = savedCookies;
        // the mailbox's session, reused by its later imports (EmailCrawlLogin, the result screen's continued crawl)
        SessionCache.getInstance().putValue(account.Account, savedCookies);
        SyncDataUtils.syncInBackground();
        ARouter.getInstance().build("/App/Invoice/InvoiceGrabing")
                .withObject("emailAccount", account)
                .navigation(this, new NavCallback() {
                    @Override
                    public void onArrival(Postcard postcard) {
                        // The crawl task is queued only once the grabbing screen is up; then this
                        // screen closes.
                        LoginTaskManager.getInstance().addTask(new EmailCrawlLogin(account, false));
                        finish();
                    }
                });
    }

    /** The page asks for the cookies of its earlier sign-in. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetCookie(GetCookieEvent event) {
        // Replies through the page's getCookie function with the escaped JSON; before any sign-in,
        // an empty string is passed.
        webView.loadUrl("javascript:getCookie('" + escape(savedCookies) + "')");
    }

    @Override
    protected void onDestroy() {
        // webView is assigned only in initData, so it is null if that never ran.
        if (webView != null) {
            webView.destroy();
        }
        super.onDestroy();
    }
}
