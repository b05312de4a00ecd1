/*
 * Signs in, makes the user an admin of an enterprise through ScreenSteps.admin, and creates one
 * invoice by text over HTTP. The invoice's Id, wrapped in a model, is passed to
 * BindEnterpriseActivity as the data extra. Once the enterprise list shows, submitting must start
 * BrowserActivity with a title extra and an OA page loaded.
 */
package ltd.deepblue.eip.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.google.gson.JsonObject;

import java.util.ArrayList;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ltd.deepblue.eip.AppRun;
import ltd.deepblue.eip.http.model.invoice.InvoiceItemModel;
import ltd.deepblue.wallet.R;

/** The user's enterprise is offered; submitting the invoices makes an OA sheet, whose page opens in the browser screen. */
@RunWith(RobolectricTestRunner.class)
public class BindEnterpriseActivityTest {

    @After
    public void stop() {
        AppRun.stopServer();
    }

    @Test
    public void submitsTheInvoicesAsASheetAndOpensItsPage() throws Exception {
        AppRun.startServer();
        String token = ScreenSteps.signIn("13800000302");
        ScreenSteps.admin("Enterprise", "{\"EnterpriseName\":\"深蓝科技\",\"AdminPhones\":[\"13800000302\"]}");
        JsonObject invoice = ScreenSteps.post("Invoice/CreateInvoiceByText", "{\"Token\":\"" + token + "\",\"Name\":\"餐饮服务\",\"Amount\":88.5,"
                + "\"InvoiceCode\":\"033001900111\",\"InvoiceNumber\":\"12345678\",\"InvoiceDate\":\"2026-12-01\"}").getAsJsonObject("Data");
        // The model carries only the Id the server returned; no other field is set.
        InvoiceItemModel item = new InvoiceItemModel();
        item.Id = invoice.get("Id").getAsString();
        ArrayList<InvoiceItemModel> items = new ArrayList<>();
        items.add(item);

        BindEnterpriseActivity bind = ScreenSteps.open(BindEnterpriseActivity.class, new Intent(RuntimeEnvironment.getApplication(), BindEnterpriseActivity.class).putExtra("data", items));
        // lv_history becoming visible is the sign that the user's enterprise has arrived from the
        // server.
        ScreenSteps.waitFor("the user's enterprise", () -> bind.findViewById(R.id.lv_history).getVisibility() == android.view.View.VISIBLE);
        bind.findViewById(R.id.btn_submit).performClick();

        BrowserActivity browser = ScreenSteps.next(BrowserActivity.class);
        // The shadow WebView records the last URL it was asked to load, and the assert message
        // prints that URL if the check fails.
        String page = shadowOf((WebView) browser.findViewById(R.id.webview)).getLastLoadedUrl();
        assertTrue(page, page.contains("/oa/"));
        assertEquals("OA报销界面", browser.getIntent().getStringExtra("title"));
    }
}
