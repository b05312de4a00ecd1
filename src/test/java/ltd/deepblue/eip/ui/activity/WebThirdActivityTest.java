/*
 * The platform's page on the server is given one invoice for the account rider, and a CrawlCommon
 * is built from the first provider the server lists. The sign-in screen is then opened through the
 * router with that object. Signing in on the page must bring up the progress screen, titled with
 * the provider's name. The test then waits until the server lists the invoice for the user, and
 * checks that the page's session cookie was saved. The server is stopped after the test.
 */
package ltd.deepblue.eip.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ltd.deepblue.eip.AppRun;
import ltd.deepblue.eip.SignIn;
import ltd.deepblue.eip.http.model.Crawl.Spider.CrawlCommon;
import ltd.deepblue.wallet.R;

@RunWith(RobolectricTestRunner.class)
public class WebThirdActivityTest {

    @After
    public void stopServer() {
        AppRun.stopServer();
    }

    /**
     * The platform's sign-in page opens with the crawl bridge; once its login script reports success,
     * the crawl runs with the page's cookies and the platform's invoice reaches the user's account.
     */
    @Test
    public void signingInOnThePlatformImportsItsInvoices() throws Exception {
        AppRun.startServer();
        // The token lets the test call the server directly, apart from the app's own calls.
        String token = SignIn.phone("13800000011").Token;
        String site = "crawl/TripPlatform";
        MailSteps.postPage(site + "/issue?account=rider", "application/json",
                "{\"InvoiceCode\":\"044001900111\",\"InvoiceNumber\":\"12345678\",\"Amount\":35.5,\"InvoiceCheckCode\":\"12345678901234567890\"}").getResponseCode();
        // Only the first provider is used; its fields are copied one by one into the CrawlCommon
        // the screen expects.
        JsonObject spider = MailSteps.api("Spider/GetSpiderProviders", "{}", token).getAsJsonArray("Data").get(0).getAsJsonObject();
        CrawlCommon common = new CrawlCommon();
        common.Code = spider.get("Code").getAsString();
        common.Name = spider.get("Name").getAsString();
        common.LoginUrl = spider.get("LoginUrl").getAsString();
        common.JavaScript = spider.get("JavaScript").getAsString();
        common.CrawlConfig = spider.get("CrawlConfig").getAsString();

        // The CrawlCommon travels as an object extra under the key mCrawlCommon, from which the
        // screen takes its login page and scripts.
        ARouter.getInstance().build("/App/WebThrid").withObject("mCrawlCommon", common)
                .navigation(org.robolectric.RuntimeEnvironment.getApplication());
        WebThirdActivity screen = MailSteps.openStarted(WebThirdActivity.class);
        WebView page = screen.findViewById(R.id.webView);
        // The screen's first load must be the provider's login URL.
        assertEquals(common.LoginUrl, shadowOf(page).getLastLoadedUrl());

        // the page's login script signs in on the platform, which sets its session cookie, and reports back
        MailSteps.signInOnPage(page, site, "rider", "pw1");

        CrawlThirdPlatformProcessActivity progress = MailSteps.openStarted(CrawlThirdPlatformProcessActivity.class);
        assertEquals(common.Name, progress.binding.titleText.getText().toString());
        // The supplier cannot throw the checked exception from invoices, so it is wrapped in an
        // AssertionError; the wait itself fails after about 20 seconds.
        UserSteps.waitFor("the platform's invoice on the server", () -> {
            try {
                return invoices(token).size() == 1;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        JsonObject invoice = invoices(token).get(0).getAsJsonObject();
        assertEquals("12345678", invoice.get("InvoiceNumber").getAsString());
        // A saved cookie containing sid= shows the crawl had the session the platform set at
        // sign-in.
        assertTrue(WebThirdActivity.getSavedCookies().contains("sid="));
    }

    /** The invoices the server holds for the user. */
    static JsonArray invoices(String token) throws Exception {
        // Reads the DataList of the user's third-party invoices from the server's answer.
        return MailSteps.api("Ticket/GetThirdPartyInvoices", "{}", token).getAsJsonObject("Data").getAsJsonArray("DataList");
    }
}
