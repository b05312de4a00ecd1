package ltd.deepblue.eip.ui.fragment.main;

import static org.robolectric.Shadows.shadowOf;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ltd.deepblue.eip.AppRun;
import ltd.deepblue.eip.SignIn;
import ltd.deepblue.eip.Views;
import ltd.deepblue.eip.api.UiActionConfigCache;
import ltd.deepblue.eip.jsbridge.WebJsBridge;
import ltd.deepblue.eip.ui.activity.ExternalWebViewActivity;
import ltd.deepblue.eip.ui.activity.MainActivity;

/**
 * The reimburse tab of an enterprise that reimburses in the app shows the "reimburse" actions of the config,
 * with the count of reimbursements waiting for this admin's approval on the tab.
 */
@RunWith(RobolectricTestRunner.class)
public class ReimburseFragmentTest {

    @After
    public void stopServer() {
        AppRun.stopServer();
    }

    @Test
    public void reimburseTabShowsTheEnterpriseActionsAndTheApprovalCount() throws Exception {
        AppRun.startServer();
        String token = SignIn.phone("13800000007").Token;
        String enterprise = SignIn.post("admin/Enterprise", "{\"EnterpriseName\":\"深蓝科技\",\"AdminPhones\":[\"13800000007\"],"
                + "\"ReimVendorId\":\"v1\",\"ReimCode\":\"R01\"}", null, null).get("Id").getAsString();
        submit(token, enterprise, "00000001");

        MainActivity main = (MainActivity) new AppRun(null).launch(3);
        Views.await(() -> UiActionConfigCache.INSTANCE.getConfigs() != null);
        View screen = main.getWindow().getDecorView();
        Views.tap(screen, "报销");

        Views.await(() -> !Views.withText(screen, "报销 (1)").isEmpty());
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) { /* what start-up opened */ }
        Views.find(screen, "我的审批");
        Views.tap(screen, "提交报销");
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ExternalWebViewActivity.class.getName(), next.getComponent().getClassName());

        // the enterprise's web page asks for its unread count, then for its home page again: the count follows
        submit(token, enterprise, "00000002");
        WebJsBridge.getInstance().refreshEnterpriseUnread();
        Views.await(() -> !Views.withText(screen, "报销 (2)").isEmpty());
        Views.find(screen, "报销 (2)");
        submit(token, enterprise, "00000003");
        WebJsBridge.getInstance().refreshHomePageWebview();
        Views.await(() -> !Views.withText(screen, "报销 (3)").isEmpty());
        Views.find(screen, "报销 (3)");
    }

    /** An invoice of the user's, handed in for reimbursement at the enterprise. */
    private static void submit(String token, String enterprise, String number) throws Exception {
        String invoice = SignIn.post("Invoice/CreateInvoiceByText", "{\"InvoiceCode\":\"044001900111\",\"InvoiceNumber\":\"" + number + "\","
                + "\"InvoiceDate\":\"2026-11-02\",\"Amount\":120.5,\"InvoiceCompany\":\"出行公司\"}", token, null)
                .getAsJsonObject("Data").get("Id").getAsString();
        SignIn.post("Invoice/SubmitInvoices", "{\"EnterpriseId\":\"" + enterprise + "\",\"InvoiceIds\":[\"" + invoice + "\"]}", token, null);
    }
}
