package ltd.deepblue.eip.jsbridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import com.journeyapps.barcodescanner.BarcodeResult;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import ltd.deepblue.eip.AppRun;
import ltd.deepblue.eip.SignIn;
import ltd.deepblue.eip.Views;
import ltd.deepblue.eip.api.UiActionConfigCache;
import ltd.deepblue.eip.event.message.RefreshHomePageEvent;
import ltd.deepblue.eip.ui.activity.FeedbackActivity;
import ltd.deepblue.eip.ui.activity.MainActivity;
import ltd.deepblue.eip.ui.activity.PreviewPrintingActivity;
import ltd.deepblue.eip.ui.activity.QRCodeScanActivity;
import ltd.deepblue.eip.ui.activity.WebViewActivity;
import ltd.deepblue.wallet.R;
import server.StubServer;

/** A page in the app's web screen calls the "eip" bridge: user info, clipboard, events, navigation, printing, a scan. */
@RunWith(RobolectricTestRunner.class)
public class WebJsBridgeTest {
    private final List<Object> events = new ArrayList<>();

    @Subscribe
    public void onRefresh(RefreshHomePageEvent event) {
        events.add(event);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
        StubServer.stop();
    }

    @Test
    public void aPageCallsTheBridge() throws Exception {
        AppRun.startServer();
        SignIn.phone("13900000007");
        Application app = RuntimeEnvironment.getApplication();
        Intent open = new Intent(app, WebViewActivity.class).putExtra("url", "http://127.0.0.1:" + StubServer.httpPort() + "/page/x");
        WebViewActivity screen = Robolectric.buildActivity(WebViewActivity.class, open).setup().get();
        WebView webView = screen.findViewById(R.id.webView);
        WebJsBridge eip = (WebJsBridge) shadowOf(webView).getJavascriptInterface("eip");
        EventBus.getDefault().register(this);

        assertTrue(eip.getUserInfo(), eip.getUserInfo().contains("\"MobilePhone\":\"13900000007\""));
        assertTrue(eip.getUserInfo().contains("\"ApiVersion\":\"28\""));

        eip.copyToClipboard("INV-42");
        assertEquals("INV-42", ((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE)).getText().toString());

        eip.refreshHomePageWebview();
        assertEquals(1, events.size());

        eip.openFeedback();
        ShadowLooper.idleMainLooper();
        assertEquals(FeedbackActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());

        eip.printInvoices("{\"invoices\":[{\"Id\":\"inv-1\",\"InvoiceNumber\":\"12345678\"}]}");
        Intent print = shadowOf(app).getNextStartedActivity();
        assertEquals(PreviewPrintingActivity.class.getName(), print.getComponent().getClassName());
        assertTrue(print.getStringExtra("mSelectedList"), print.getStringExtra("mSelectedList").contains("inv-1"));

        // The page asks for a scan whose result comes back to it as a script.
        eip.openQrScanner("", 4, false);
        Intent scan = shadowOf(screen).getNextStartedActivity();
        QRCodeScanActivity scanner = Robolectric.buildActivity(QRCodeScanActivity.class, scan).setup().get();
        scanner.barcodeResult(new BarcodeResult(new Result("it's 01,04", null, null, BarcodeFormat.QR_CODE), null));
        ShadowLooper.idleMainLooper();
        assertEquals("window.postScanResToFinanicl('it\\'s 01,04')", shadowOf(webView).getLastEvaluatedJavascript());
        assertTrue(scanner.isFinishing());
    }

    /** The enterprise's web page asks for its unread count, then for its home page again: the reimburse tab's approval count follows. */
    @Test
    public void theReimburseTabReloadsWhenAPageAsks() throws Exception {
        AppRun.startServer();
        String token = SignIn.phone("13800000017").Token;
        String enterprise = SignIn.post("admin/Enterprise", "{\"EnterpriseName\":\"深蓝科技\",\"AdminPhones\":[\"13800000017\"],"
                + "\"ReimVendorId\":\"v1\",\"ReimCode\":\"R01\"}", null, null).get("Id").getAsString();
        MainActivity main = (MainActivity) new AppRun(null).launch(3);
        Views.await(() -> UiActionConfigCache.INSTANCE.getConfigs() != null);
        View screen = main.getWindow().getDecorView();
        Views.tap(screen, "报销");
        Views.await(() -> !Views.withText(screen, "我的审批").isEmpty());

        submit(token, enterprise, "00000001");
        WebJsBridge.getInstance().refreshEnterpriseUnread();
        Views.await(() -> !Views.withText(screen, "报销 (1)").isEmpty());
        Views.find(screen, "报销 (1)");

        submit(token, enterprise, "00000002");
        WebJsBridge.getInstance().refreshHomePageWebview();
        Views.await(() -> !Views.withText(screen, "报销 (2)").isEmpty());
        Views.find(screen, "报销 (2)");
    }

    /** An invoice of the user's, handed in for reimbursement at the enterprise. */
    private static void submit(String token, String enterprise, String number) throws Exception {
        String invoice = SignIn.post("Invoice/CreateInvoiceByText", "{\"InvoiceCode\":\"044001900111\",\"InvoiceNumber\":\"" + number + "\","
                + "\"InvoiceDate\":\"2026-11-02\",\"Amount\":120.5,\"InvoiceCompany\":\"出行公司\"}", token, null)
                .getAsJsonObject("Data").get("Id").getAsString();
        SignIn.post("Invoice/SubmitInvoices", "{\"EnterpriseId\":\"" + enterprise + "\",\"InvoiceIds\":[\"" + invoice + "\"]}", token, null);
    }
}
