/*
 * Opens WebViewActivity on a page of the local test server after a sign-in, takes the object
 * registered as the WebView's "eip" interface and calls its methods directly, as a page's script
 * would. Each call is checked by what it leaves behind: the user info text, the clipboard, an
 * EventBus event, the started activities, and the script evaluated with a scan result.
 */
package ltd.deepblue.eip.jsbridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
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
import ltd.deepblue.eip.event.message.RefreshHomePageEvent;
import ltd.deepblue.eip.ui.activity.FeedbackActivity;
import ltd.deepblue.eip.ui.activity.PreviewPrintingActivity;
import ltd.deepblue.eip.ui.activity.QRCodeScanActivity;
import ltd.deepblue.eip.ui.activity.WebViewActivity;
import ltd.deepblue.wallet.R;
import server.StubServer;

/** A page in the app's web screen calls the "eip" bridge: user info, clipboard, events, navigation, printing, a scan. */
@RunWith(RobolectricTestRunner.class)
public class WebJsBridgeTest {
    /**
     * Filled by onRefresh while the test is registered on the default EventBus; registering only
     * after the screen is set up means only the bridge's calls are counted.
     */
    private final List<Object> events = new ArrayList<>();

    @Subscribe
    public void onRefresh(RefreshHomePageEvent event) {
        events.add(event);
    }

    @After
    public void tearDown() {
        // The default EventBus is shared, so the test object is unregistered or it would keep
        // receiving events in later tests.
        EventBus.getDefault().unregister(this);
        AppRun.stopServer();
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

        // The user info JSON must carry the phone number just signed in.
        assertTrue(eip.getUserInfo(), eip.getUserInfo().contains("\"MobilePhone\":\"13900000007\""));
        assertTrue(eip.getUserInfo().contains("\"ApiVersion\":\"28\""));

        eip.copyToClipboard("INV-42");
        assertEquals("INV-42", ((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE)).getText().toString());

        eip.refreshHomePageWebview();
        assertEquals(1, events.size());

        eip.openFeedback();
        // Runs the queued main-thread work before the started screen is looked up.
        ShadowLooper.idleMainLooper();
        assertEquals(FeedbackActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());

        eip.printInvoices("{\"invoices\":[{\"Id\":\"inv-1\",\"InvoiceNumber\":\"12345678\"}]}");
        // The print screen is started from the application, so it is read from the application's
        // shadow; its mSelectedList extra carries the invoice Id.
        Intent print = shadowOf(app).getNextStartedActivity();
        assertEquals(PreviewPrintingActivity.class.getName(), print.getComponent().getClassName());
        assertTrue(print.getStringExtra("mSelectedList"), print.getStringExtra("mSelectedList").contains("inv-1"));

        // The page asks for a scan whose result comes back to it as a script.
        eip.openQrScanner("", 4, false);
        Intent scan = shadowOf(screen).getNextStartedActivity();
        QRCodeScanActivity scanner = Robolectric.buildActivity(QRCodeScanActivity.class, scan).setup().get();
        // The scanned text holds an apostrophe; the script checked below has it escaped as \'
        // inside the single-quoted argument, and the scanner finishes once it has handed the
        // result on.
        scanner.barcodeResult(new BarcodeResult(new Result("it's 01,04", null, null, BarcodeFormat.QR_CODE), null));
        ShadowLooper.idleMainLooper();
        assertEquals("window.postScanResToFinanicl('it\\'s 01,04')", shadowOf(webView).getLastEvaluatedJavascript());
        assertTrue(scanner.isFinishing());
    }
}
