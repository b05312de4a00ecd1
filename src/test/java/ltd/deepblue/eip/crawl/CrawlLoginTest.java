/*
 * Drives two crawl logins against the local test server and checks that their invoices reach it.
 * For a platform, the test plays the WebView's part by hand: the page callbacks, the platform
 * sign-in with its cookie, and the success answer through the "eip" bridge. For a mailbox, it
 * signs in on the webmail to collect cookies and queues a saved login. Both read task events from
 * one RecordingCallback, then poll the server's invoice rows.
 */
package ltd.deepblue.eip.crawl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.webkit.CookieManager;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.TextView;

import app.cache.util.CookieStore;
import app.task.RecordingCallback;
import app.task.TaskManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import ltd.deepblue.eip.AppRun;
import ltd.deepblue.eip.SignIn;
import ltd.deepblue.eip.api2.InvoiceEmailApi;
import ltd.deepblue.eip.api2.SpiderApi;
import ltd.deepblue.eip.http.model.Crawl.Spider.CrawlCommon;
import ltd.deepblue.eip.http.model.Crawl.Spider.SpiderProvider;
import ltd.deepblue.eip.http.model.Crawl.invoiceEmail.CrawlAccountParamModel;
import ltd.deepblue.eip.http.model.Crawl.invoiceEmail.InvoiceEmailAccount;
import ltd.deepblue.eip.http.model.Web.JavaScriptCrawlBean;
import ltd.deepblue.eip.http.model.config.UIActionItem;
import ltd.deepblue.eip.http.request.Spider.GetSpiderProvidersRequest;
import ltd.deepblue.eip.http.request.invoiceEmail.CreateEmailAccountRequest;
import ltd.deepblue.eip.ui.activity.CrawlThirdPlatformProcessActivity;
import ltd.deepblue.eip.ui.activity.MailSteps;
import ltd.deepblue.eip.ui.activity.ThirdPlatformInvoicesActivity;
import ltd.deepblue.eip.util.GsonUtils;
import ltd.deepblue.wallet.R;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import server.ServerSide;
import server.StubServer;

/** A platform's web login and a mailbox's saved login start the crawl that brings their invoices to the server. */
@RunWith(RobolectricTestRunner.class)
public class CrawlLoginTest {
    private final RecordingCallback callback = new RecordingCallback();

    @After
    public void tearDown() {
        // TaskManager is reached through getInstance, so the listener added in each test is
        // removed here or it would keep recording into a later test.
        TaskManager.getInstance().removeListener(callback);
        AppRun.stopServer();
    }

    /**
     * The login page can't run its script here, so the test does what the platform's login() does
     * in the page: it signs in on the platform (the WebView keeps the cookie) and answers through
     * the "eip" bridge.
     */
    @Test
    public void aPlatformLoginStartsItsCrawl() throws Exception {
        AppRun.startServer();
        SignIn.phone("13900000051");
        String site = "http://127.0.0.1:" + StubServer.httpPort() + "/crawl/ShopPlatform";
        OkHttpClient web = new OkHttpClient();
        // Issues two invoices for the account buyer: i = 1 gives number 20000001 with amount 10, i
        // = 2 gives 20000002 with 20; the responses are closed unread.
        for (int i = 1; i <= 2; i++) {
            post(web, site + "/issue?account=buyer", "application/json",
                    "{\"InvoiceCode\":\"044001900111\",\"InvoiceNumber\":\"2000000" + i + "\",\"Amount\":" + i + "0}").close();
        }
        SpiderProvider shop = null;
        for (SpiderProvider p : SpiderApi.getService().getSpiderProviders(new GetSpiderProvidersRequest()).blockingFirst().Data) {
            if ("ShopPlatform".equals(p.Code)) shop = p;
        }
        CrawlCommon common = new CrawlCommon(shop);
        // Type 0 is the value reported back in the crawled event checked at the end, and
        // buyer/secret are what the login script must receive.
        common.CrawlType = 0;
        common.Account = "buyer";
        common.AccountPassWord = "secret";
        JavaScriptCrawlBean bean = new JavaScriptCrawlBean();
        // The same otherParam map is serialised into the request here and sent back in the page's
        // answer, so both sides carry the same extra parameters.
        bean.otherParam = JavaScriptCrawlBean.getMap();
        common.otherParam = GsonUtils.toJson(bean);
        TaskManager.getInstance().addListener(callback);
        UIActionItem item = new UIActionItem();
        item.Name = shop.Name;
        // Under Robolectric the navigation only records the started intent; it is fetched next and
        // the platform screen is built from it with its two extras.
        ARouter.getInstance().build("/App/Invoice/ThirdPlatformInvoicesActivity")
                .withObject("mUIActionItem", item).withObject("mSpiderProvider", shop).navigation(RuntimeEnvironment.getApplication());
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ThirdPlatformInvoicesActivity platform = Robolectric.buildActivity(ThirdPlatformInvoicesActivity.class, open).setup().get();

        // Its import button, for an account signed in before, starts the login task.
        CrawlLoginTask login = new CrawlLoginTask(common, false);
        // Once queued, the task creates its WebView on the main looper, so the loop runs the
        // looper every 10 ms, at most 500 times, until MailSteps finds the page.
        LoginTaskManager.getInstance().addTask(login);
        WebView page = null;
        for (int tries = 0; page == null && tries < 500; tries++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
            page = MailSteps.loginTaskPage(login);
        }
        assertEquals(shop.LoginUrl, shadowOf(page).getLastLoadedUrl());
        // The page has loaded; the task then asks it to log in.
        page.getWebViewClient().onPageStarted(page, shop.LoginUrl, null);
        page.getWebViewClient().onPageFinished(page, shop.LoginUrl);
        for (int tries = 0; !shadowOf(page).getLastLoadedUrl().startsWith("javascript:") && tries < 300; tries++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(shadowOf(page).getLastLoadedUrl(), shadowOf(page).getLastLoadedUrl().startsWith("javascript:login('buyer','secret','{"));

        // login(account, password, json) in the page: the platform's login call, then the answer.
        page.getWebViewClient().shouldInterceptRequest(page, request(site + "/login"));
        // Signs in on the platform for real and copies its Set-Cookie into the WebView cookie
        // store for the login URL, where the page's own request would have left it.
        try (Response signedIn = post(web, site + "/login", "application/x-www-form-urlencoded", "account=buyer&password=secret")) {
            CookieManager.getInstance().setCookie(site + "/login", signedIn.header("Set-Cookie"));
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("status", 1);
        answer.addProperty("account", "buyer");
        answer.addProperty("password", "secret");
        answer.add("otherParam", new Gson().toJsonTree(bean.otherParam));
        ((CrawlLoginTask) shadowOf(page).getJavascriptInterface("eip")).executeJsSuccessCallback(answer.toString());

        Intent progress = shadowOf(platform).getNextStartedActivity();
        assertEquals(CrawlThirdPlatformProcessActivity.class.getName(), progress.getComponent().getClassName());
        CrawlThirdPlatformProcessActivity screen = Robolectric.buildActivity(CrawlThirdPlatformProcessActivity.class, progress).create().get();
        assertEquals("购物平台", ((TextView) screen.findViewById(R.id.title_text)).getText().toString());

        callback.awaitEnd();
        // The crawl result reports type 0, no trips and the two invoices issued at the start.
        assertTrue(callback.events.toString(), callback.events.contains("crawled:{\"type\":0,\"tripCount\":0,\"invoiceCount\":2}"));
        // The numbers are sorted and joined: 20000001 followed by 20000002 gives 2000000120000002.
        assertEquals("2000000120000002", awaitInvoiceNumbers("13900000051", 2));
    }

    /** A mailbox signed in on its webmail before (password and cookies kept) is crawled again from the saved login. */
    @Test
    public void aMailboxLoginStartsItsCrawl() throws Exception {
        AppRun.startServer();
        SignIn.phone("13900000052");
        JsonObject invoice = new JsonObject();
        invoice.addProperty("InvoiceCode", "044001900111");
        invoice.addProperty("InvoiceNumber", "30000001");
        invoice.addProperty("Amount", 30);
        JsonObject mail = new JsonObject();
        mail.addProperty("To", "buyer@qq.com");
        mail.addProperty("Subject", "您的电子发票");
        mail.add("Invoice", invoice);
        // Puts a mail carrying invoice 30000001, amount 30, into the test server's mailbox for the
        // buyer's address.
        ServerSide.admin("mail", mail);

        CreateEmailAccountRequest add = new CreateEmailAccountRequest();
        add.Account = "buyer@qq.com";
        add.AccountType = 1;
        InvoiceEmailAccount account = InvoiceEmailApi.getInvoiceEmailService().createEmailAccount(add).blockingFirst().Data;
        String webmail = "http://127.0.0.1:" + StubServer.httpPort() + "/mail/1";
        CookieStore cookies = new CookieStore();
        // Signs in on webmail mailbox 1 through OkHttp with a CookieStore as its cookie jar, so
        // the session cookies end up in the store; %40 is the encoded @.
        post(new OkHttpClient.Builder().cookieJar(cookies).build(), webmail + "/login", "application/x-www-form-urlencoded",
                "account=buyer%40qq.com&password=secret").close();
        // Stores the password and those cookies in the account's params as an earlier sign-in
        // would have left them.
        account.AccountParam = new CrawlAccountParamModel("secret", null);
        account.AccountParam.Cookies = cookies.getCookiesJson();
        TaskManager.getInstance().addListener(callback);

        // A saved login needs no page, so the test only waits: first up to 500 looper turns of 10
        // ms for any event, then for the task's end.
        LoginTaskManager.getInstance().addTask(new EmailCrawlLogin(account, false));
        for (int tries = 0; callback.events.isEmpty() && tries < 500; tries++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        callback.awaitEnd();

        assertEquals("start:" + account.InvoiceEmailProvider.Name + "/buyer@qq.com", callback.events.get(0));
        // (?s) lets .* cross line breaks; the crawled list must hold invoice 30000001 with
        // isImported true directly before the closing }].
        assertTrue(callback.events.toString(), callback.events.toString().matches("(?s).*crawled:\\[\\{.*\"InvoiceNumber\":\"30000001\".*\"isImported\":true}].*"));
        assertEquals("30000001", awaitInvoiceNumbers("13900000052", 1));
    }

    private static WebResourceRequest request(String url) {
        return new WebResourceRequest() {
            @Override public Uri getUrl() { return Uri.parse(url); }
            @Override public boolean isForMainFrame() { return false; }
            @Override public boolean isRedirect() { return false; }
            @Override public boolean hasGesture() { return false; }
            @Override public String getMethod() { return "POST"; }
            @Override public Map<String, String> getRequestHeaders() { return Collections.emptyMap(); }
        };
    }

    /** The invoice numbers the server holds for the user, in order, once it holds count of them. */
    private static String awaitInvoiceNumbers(String phone, int count) throws InterruptedException {
        List<String> numbers = new ArrayList<>();
        // Polls every 100 ms, at most 100 times, clearing the list before each read so rows are
        // never counted twice; on timeout the numbers found so far are returned, so the caller's
        // assertion shows them.
        for (int tries = 0; tries < 100 && numbers.size() < count; tries++) {
            Thread.sleep(100);
            numbers.clear();
            for (JsonObject row : ServerSide.rows(phone, "Invoice")) numbers.add(row.get("InvoiceNumber").getAsString());
        }
        Collections.sort(numbers);
        return String.join("", numbers);
    }

    private static Response post(OkHttpClient web, String url, String type, String body) throws Exception {
        // Runs the call synchronously on the calling thread; the caller closes the returned
        // Response.
        return web.newCall(new Request.Builder().url(url).post(RequestBody.create(MediaType.parse(type), body)).build()).execute();
    }
}
