package ltd.deepblue.eip.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.JsonObject;

import java.net.HttpURLConnection;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ltd.deepblue.eip.AppRun;
import ltd.deepblue.eip.SignIn;
import ltd.deepblue.eip.Views;
import ltd.deepblue.eip.jsbridge.CrawlJsInterface;
import ltd.deepblue.wallet.R;
import server.ServerSide;
import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class PersonalMailListActivityTest {

    @After
    public void stopServer() {
        StubServer.stop();
    }

    /**
     * The empty mailbox list leads to the providers the server offers; signing in on the chosen
     * provider's page adds the mailbox to the account, starts its import and lists it.
     */
    @Test
    public void aMailboxIsAddedFromTheServersProviders() throws Exception {
        AppRun.startServer();
        SignIn.phone("13800000013");
        ARouter.getInstance().build("/App/Invoice/PersonalMailListActivity").navigation(RuntimeEnvironment.getApplication());
        PersonalMailListActivity mailboxes = MailSteps.openStarted(PersonalMailListActivity.class);
        RecyclerView list = mailboxes.binding.recyclerView;
        layout(list);
        list.findViewById(R.id.ll_footView).performClick();

        AddPersonalMailActivity providers = MailSteps.openStarted(AddPersonalMailActivity.class);
        RecyclerView offered = providers.binding.mailboxList;
        UserSteps.waitFor("the providers", () -> offered.getAdapter().getItemCount() >= 3);
        layout(offered);
        Views.tap(offered, "QQ邮箱");

        WebThirdActivity signIn = MailSteps.openStarted(WebThirdActivity.class);
        WebView page = signIn.findViewById(R.id.webView);
        String loginUrl = shadowOf(page).getLastLoadedUrl();
        assertEquals("http://127.0.0.1:" + StubServer.httpPort() + "/mail/1/login", loginUrl);
        // the provider's login script signs in on its webmail and reports back through the bridge
        HttpURLConnection login = MailSteps.postPage("mail/1/login", "application/x-www-form-urlencoded", "account=me%40qq.com&password=pw1");
        assertEquals(200, login.getResponseCode());
        CookieManager.getInstance().setCookie(loginUrl, login.getHeaderField("Set-Cookie"));
        CrawlJsInterface bridge = (CrawlJsInterface) shadowOf(page).getJavascriptInterface("eip");
        bridge.executeJsSuccessCallback("{\"status\":1,\"account\":\"me@qq.com\",\"password\":\"pw1\",\"otherParam\":{}}");

        MailSteps.openStarted(InvoiceGrabingActivity.class);
        List<JsonObject> added = ServerSide.rows("13800000013", "InvoiceEmailAccount");
        assertEquals(1, added.size());
        assertEquals("me@qq.com", added.get(0).get("Account").getAsString());
        UserSteps.waitFor("the mailbox listed", () -> {
            layout(list);
            return !Views.withText(list, "me@qq.com").isEmpty();
        });
    }

    private static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 720, 2000);
    }
}
