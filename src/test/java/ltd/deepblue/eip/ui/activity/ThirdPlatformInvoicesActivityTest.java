package ltd.deepblue.eip.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ltd.deepblue.eip.AppRun;
import ltd.deepblue.eip.SignIn;
import ltd.deepblue.eip.Views;
import ltd.deepblue.eip.api2.ConfigApi;
import ltd.deepblue.eip.http.model.config.UIActionItem;
import ltd.deepblue.eip.http.request.config.GetUIActionConfigsRequest;
import ltd.deepblue.eip.ui.adapter.RecyclerView.InvoiceListHelper;
import server.ServerSide;

@RunWith(RobolectricTestRunner.class)
public class ThirdPlatformInvoicesActivityTest {

    @After
    public void stopServer() {
        AppRun.stopServer();
    }

    /**
     * The user opens the trip platform from the receive-invoice page and imports: the platform's page
     * signs in, the crawl's result says invoices were found, and the platform's list then shows the
     * invoice. Importing again logs in by itself with the saved account, and that crawl finds the invoice again.
     */
    @Test
    public void aPlatformIsImportedShownAndLoggedInAgain() throws Exception {
        AppRun.startServer();
        SignIn.phone("13800000021");
        String site = "crawl/TripPlatform";
        MailSteps.postPage(site + "/issue?account=rider", "application/json",
                "{\"InvoiceCode\":\"044001900111\",\"InvoiceNumber\":\"22334455\",\"Amount\":42.5}").getResponseCode();
        // the platform's button of the receive-invoice page, as the server configures it, is tapped
        GetUIActionConfigsRequest request = new GetUIActionConfigsRequest();
        request.getUiTypes().add("ReceiveInvoicePage");
        UIActionItem button = find(ConfigApi.getService().getUIActionConfigsTree(request).blockingFirst().getData(), "TripPlatform");
        InvoiceListHelper.INSTANCE.handleAction(button, new View(RuntimeEnvironment.getApplication()));

        ThirdPlatformInvoicesActivity platform = MailSteps.openStarted(ThirdPlatformInvoicesActivity.class);
        Views.await(platform.mViewBinding.rlImportInvoices::hasOnClickListeners);
        platform.mViewBinding.rlImportInvoices.performClick();
        WebThirdActivity login = MailSteps.openStarted(WebThirdActivity.class);
        MailSteps.signInOnPage(login.findViewById(ltd.deepblue.wallet.R.id.webView), site, "rider", "pw1");
        // the platform answers the crawl once the progress screen, which follows it, is up
        ServerSide.meanwhile(() -> MailSteps.openStarted(CrawlThirdPlatformProcessActivity.class));
        CrawlThirdPlatformInvoiceResultActivity result = MailSteps.openStarted(CrawlThirdPlatformInvoiceResultActivity.class);
        assertEquals("已经搜索到发票", result.binding.tvCrawlResultInfo2.getText().toString());
        assertTrue(result.binding.tvCrawlResultInfo3.getText().toString().startsWith("出行平台"));

        // the crawl's end syncs the phone's invoices, and the platform's list shows its invoice
        Views.await(() -> platform.mViewBinding.mRecyclerView.getAdapter().getItemCount() == 1);
        assertEquals(1, platform.mViewBinding.mRecyclerView.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, platform.mViewBinding.mRecyclerView.getVisibility());

        // importing again: the login task signs in on the platform's page with the saved account
        platform.mViewBinding.rlImportInvoices.performClick();
        Views.await(() -> page(platform) != null);
        WebView page = page(platform);
        page.getWebViewClient().onPageFinished(page, shadowOf(page).getLastLoadedUrl());
        Views.await(() -> shadowOf(page).getLastLoadedUrl().startsWith("javascript:login('rider','pw1'"));
        assertTrue(shadowOf(page).getLastLoadedUrl().startsWith("javascript:login('rider','pw1'"));
        MailSteps.signInOnPage(page, site, "rider", "pw1");
        ServerSide.meanwhile(() -> MailSteps.openStarted(CrawlThirdPlatformProcessActivity.class));
        result = MailSteps.openStarted(CrawlThirdPlatformInvoiceResultActivity.class);
        assertEquals("已经搜索到发票", result.binding.tvCrawlResultInfo2.getText().toString());
    }

    private static UIActionItem find(List<UIActionItem> items, String code) {
        for (UIActionItem item : items) {
            UIActionItem found = code.equals(item.Code) ? item : item.Childs == null ? null : find(item.Childs, code);
            if (found != null) return found;
        }
        return null;
    }

    private static WebView page(ThirdPlatformInvoicesActivity platform) {
        try {
            return MailSteps.loginTaskPage(platform.getLoadingDialog());
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
