/*
 * Opens WebViewActivity on a page of the locally started server and stands in for the page's
 * script by calling the bridge object that the WebView registers under "eip". The WebView's shadow
 * reports the last URL it loaded, so the test can tell which URLs reached the WebView and which
 * went elsewhere. The URLs it checks are the starting URL, the in-app right-button URL and two
 * URLs on an outside host. Outside URLs are expected either to start ExternalWebViewActivity or to
 * be carried in the next started intent, and the WebView keeps its last in-app page.
 */
package ltd.deepblue.eip.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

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
import ltd.deepblue.eip.jsbridge.WebJsBridge;
import ltd.deepblue.wallet.R;
import server.StubServer;

/** A page opens in WebViewActivity, and the "eip" bridge answers the page's calls. */
@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {

    /**
     * JUnit runs this even when an assertion fails, so the server started inside the test is
     * always stopped.
     */
    @After
    public void stopServer() {
        AppRun.stopServer();
    }

    @Test
    public void pageLoadsAndTheEipBridgeAnswersItsCalls() throws Exception {
        AppRun.startServer();
        SignIn.phone("13800000005");
        String url = "http://127.0.0.1:" + StubServer.httpPort() + "/page/myApproval";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class).putExtra("url", url);
        // setup() takes the activity through create, start and resume, so the layout and the
        // WebView's first load exist when get() returns.
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        WebView web = page.findViewById(R.id.webView);
        assertEquals(url, shadowOf(web).getLastLoadedUrl());

        // The cast assumes the object registered under "eip" is a WebJsBridge, and it throws if
        // anything else was registered under that name.
        WebJsBridge eip = (WebJsBridge) shadowOf(web).getJavascriptInterface("eip");
        assertTrue(eip.getUserInfo().contains("13800000005"));
        // The button's title is also the text that Views.find uses below to locate and click it.
        eip.onRightButtonListener("审批记录", url + "?list");
        // Running the main looper's queued tasks puts the titled button into the view tree before
        // it is searched for.
        ShadowLooper.idleMainLooper();
        Views.find(page.getWindow().getDecorView(), "审批记录").performClick();
        assertEquals(url + "?list", shadowOf(web).getLastLoadedUrl());

        // A link or a bottom button to another site opens it without the bridge.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://outside.example/a"));
        // A true result means the WebView does not load the link itself, and the activity is
        // expected to start ExternalWebViewActivity instead.
        assertEquals(ExternalWebViewActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        eip.onRightButtonListener("审批记录", "https://outside.example/b");
        ShadowLooper.idleMainLooper();
        Views.find(page.getWindow().getDecorView(), "审批记录").performClick();
        assertEquals("https://outside.example/b", shadowOf(page).getNextStartedActivity().getStringExtra("url"));
        // The last loaded URL is still the "?list" page, which shows that the outside URL never
        // reached the WebView.
        assertEquals(url + "?list", shadowOf(web).getLastLoadedUrl());
        // The next line checks isFinishing without running the looper, so closing must take effect
        // within this call.
        eip.closePage();
        assertTrue(page.isFinishing());
    }
}
