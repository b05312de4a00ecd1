package ltd.deepblue.eip.ui.activity;

import static org.robolectric.Shadows.shadowOf;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.WebView;

import com.alibaba.android.arouter.launcher.ARouter;

import com.google.gson.JsonObject;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import ltd.deepblue.eip.SignIn;
import ltd.deepblue.eip.crawl.CrawlLoginTask;
import ltd.deepblue.eip.Views;
import ltd.deepblue.wallet.R;
import server.StubServer;

/** What a person does around the mailbox screens: opens the screens the app starts, taps the top bar. */
public final class MailSteps {
    private MailSteps() {}

    /** Shows the screen that the app asked to start last, as Android would. */
    public static <T extends Activity> T openStarted(Class<T> type) throws Exception {
        Intent next = null;
        long end = System.currentTimeMillis() + 20000;
        while (next == null || !next.getComponent().getClassName().equals(type.getName())) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("not started: " + type.getSimpleName());
            }
            ShadowLooper.idleMainLooper();
            next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next == null) {
                Thread.sleep(20);
            }
        }
        T activity = Robolectric.buildActivity(type, next).setup().get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    /**
     * From the empty mailbox list, adds the QQ mailbox me@qq.com: its provider's login script signs in
     * on the webmail and reports back through the bridge, which starts the mailbox's import. The list.
     */
    static PersonalMailListActivity addQqMailbox() throws Exception {
        ARouter.getInstance().build("/App/Invoice/PersonalMailListActivity").navigation(RuntimeEnvironment.getApplication());
        PersonalMailListActivity mailboxes = openStarted(PersonalMailListActivity.class);
        RecyclerView list = mailboxes.binding.recyclerView;
        ScreenSteps.laidOut(list);
        list.findViewById(R.id.ll_footView).performClick();

        AddPersonalMailActivity providers = openStarted(AddPersonalMailActivity.class);
        RecyclerView offered = providers.binding.mailboxList;
        UserSteps.waitFor("the providers", () -> offered.getAdapter().getItemCount() >= 3);
        ScreenSteps.laidOut(offered);
        Views.tap(offered, "QQ邮箱");

        WebThirdActivity signIn = openStarted(WebThirdActivity.class);
        WebView page = signIn.findViewById(R.id.webView);
        String loginUrl = shadowOf(page).getLastLoadedUrl();
        assertEquals("http://127.0.0.1:" + StubServer.httpPort() + "/mail/1/login", loginUrl);
        signInOnPage(page, "mail/1", "me@qq.com", "pw1");
        return mailboxes;
    }

    /** Taps the top bar's first button on the right. */
    static void clickTopBarButton(View view) {
        if (view instanceof QMUIAlphaImageButton && view.getId() != R.id.qmui_topbar_item_left_back) {
            view.performClick();
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                clickTopBarButton(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    /** Posts a body to a page of the server (a platform's sign-in, an issued invoice) and returns its answer. */
    static HttpURLConnection postPage(String path, String type, String body) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + StubServer.httpPort() + "/" + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", type);
        try (OutputStream o = c.getOutputStream()) {
            o.write(body.getBytes(StandardCharsets.UTF_8));
        }
        c.getResponseCode();
        return c;
    }

    /**
     * Signs in on a platform's page as its login script does there: the platform's login call (the
     * page keeps the session cookie), then the answer through the page's "eip" bridge.
     */
    static void signInOnPage(WebView page, String site, String account, String password) throws Exception {
        HttpURLConnection login = postPage(site + "/login", "application/x-www-form-urlencoded", "account=" + account + "&password=" + password);
        CookieManager.getInstance().setCookie("http://127.0.0.1:" + StubServer.httpPort() + "/" + site + "/login", login.getHeaderField("Set-Cookie"));
        Object bridge = shadowOf(page).getJavascriptInterface("eip");
        bridge.getClass().getMethod("executeJsSuccessCallback", String.class).invoke(bridge,
                "{\"status\":1,\"account\":\"" + account + "\",\"password\":\"" + password + "\",\"otherParam\":{}}");
    }

    /** The login task's off-screen page, once its start() has made it (null before). */
    public static WebView loginTaskPage(CrawlLoginTask login) throws Exception {
        java.lang.reflect.Field field = CrawlLoginTask.class.getDeclaredField("webView");
        field.setAccessible(true);
        return (WebView) field.get(login);
    }

    /** Posts to one of the server's API endpoints as the signed-in user. */
    static JsonObject api(String path, String json, String token) throws Exception {
        return SignIn.post("api/" + path, json, token, null);
    }
}
