/*
 * Posts a tab config that puts ReimburseUpload in the 报销 slot, signs a user in, binds them as
 * admin of an enterprise with vendor "v1", and creates two invoices from text. After launch, the
 * test opens the tab, ticks one invoice and submits it. It then reads the server's Reimburse table
 * through ServerSide.rows and expects one sheet that holds that enterprise, vendor and invoice id.
 * On screen, the submit button's count drops back to 0 and only the unticked invoice stays listed.
 */
package ltd.deepblue.eip.ui.fragment.main;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

import ltd.deepblue.eip.AppRun;
import ltd.deepblue.eip.SignIn;
import ltd.deepblue.eip.Views;
import ltd.deepblue.eip.api.UiActionConfigCache;
import ltd.deepblue.eip.ui.activity.MainActivity;
import ltd.deepblue.eip.ui.activity.UserSteps;
import server.ServerSide;

/**
 * Where the config makes the reimburse tab the upload page, it lists the user's unreimbursed invoices
 * under the bound vendor enterprise; the ticked ones are submitted to that enterprise.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h900dp")
public class ReimburseUploadFragmentTest {

    @After
    public void stopServer() {
        AppRun.stopServer();
    }

    @Test
    public void tickedInvoicesAreSubmittedToTheBoundEnterprise() throws Exception {
        AppRun.startServer();
        // The tab config is posted before MainActivity is launched, so the tab bar built at launch
        // already has the upload page under 报销.
        SignIn.post("admin/UIConfig", "{\"UIType\":\"tabs\",\"Childs\":[{\"Code\":\"Index\",\"Name\":\"首页\"},"
                + "{\"Code\":\"ReimburseUpload\",\"Name\":\"报销\"},{\"Code\":\"Me\",\"Name\":\"我的\"}]}", null, null);
        String token = SignIn.phone("13800000017").Token;
        String enterprise = SignIn.post("admin/Enterprise", "{\"EnterpriseName\":\"深蓝科技\",\"AdminPhones\":[\"13800000017\"],"
                + "\"ReimVendorId\":\"v1\",\"ReimCode\":\"R01\"}", null, null).get("Id").getAsString();
        // Only the first invoice's server id is kept, because it is the one ticked and expected in
        // the sheet.
        String taxi = SignIn.post("Invoice/CreateInvoiceByText", "{\"InvoiceCode\":\"044001900111\",\"InvoiceNumber\":\"00000001\","
                + "\"InvoiceDate\":\"2026-11-02\",\"Amount\":120.5,\"InvoiceCompany\":\"出行公司\"}", token, null)
                .getAsJsonObject("Data").get("Id").getAsString();
        SignIn.post("Invoice/CreateInvoiceByText", "{\"InvoiceCode\":\"044001900111\",\"InvoiceNumber\":\"00000002\","
                + "\"InvoiceDate\":\"2026-11-03\",\"Amount\":60,\"InvoiceCompany\":\"餐饮公司\"}", token, null);

        MainActivity main = (MainActivity) new AppRun(null).launch(3);
        Views.await(() -> UiActionConfigCache.INSTANCE.getConfigs() != null);
        View screen = main.getWindow().getDecorView();
        Views.tap(screen, "报销");
        // The second invoice's company name appearing means the list has loaded; that invoice is
        // never ticked.
        Views.await(() -> !Views.withText(screen, "餐饮公司").isEmpty());

        // The bound enterprise's name is shown as the heading of the list.
        Views.find(screen, "深蓝科技");
        Views.tap(screen, "出行公司");
        // The button's label counts the ticked rows: one tap on 出行公司 gives 提交(1), and after the
        // submission it is expected to read 提交(0).
        Views.tap(screen, "提交(1)");
        // The test waits first for the sheet to reach the server and then for the 成功 toast, and
        // the assertions below run only after both.
        Views.await(() -> !ServerSide.rows("*", "Reimburse").isEmpty());
        Views.await(() -> "成功".equals(UserSteps.lastToast()));

        List<JsonObject> sheets = ServerSide.rows("*", "Reimburse");
        assertEquals(1, sheets.size());
        assertEquals(enterprise, sheets.get(0).get("EnterpriseId").getAsString());
        assertEquals("v1", sheets.get(0).get("VendorId").getAsString());
        // InvoiceIds is compared as JSON text, so it must hold exactly the ticked id, as in ["<id
        // of 出行公司>"].
        assertEquals("[\"" + taxi + "\"]", sheets.get(0).get("InvoiceIds").toString());
        assertEquals("成功", UserSteps.lastToast());
        Views.find(screen, "提交(0)");
        // The submitted invoice leaves the list asynchronously, so the test waits for its row to
        // go before checking that the other row stays.
        Views.await(() -> Views.withText(screen, "出行公司").isEmpty());
        Views.find(screen, "餐饮公司");
        assertEquals(0, Views.withText(screen, "出行公司").size());
    }
}
