/*
 * These tests bind a travel-platform crawl account for a user through a server session of its own,
 * then sign the app in and wait until its local database holds that account. The test then opens
 * the receive-invoice settings list, taps the account's row and confirms on the unbind screen. It
 * checks that the server's crawl account rows for the phone are gone and that the list drops the
 * row. The server is stopped after each test.
 */
package ltd.deepblue.eip.ui.activity.Setting;

import static org.junit.Assert.*;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import ltd.deepblue.eip.AppRun;
import ltd.deepblue.eip.Views;
import ltd.deepblue.eip.api2.SpiderApi;
import ltd.deepblue.eip.database.CrawlAccountQuery;
import ltd.deepblue.eip.http.request.Spider.GetSpiderProvidersRequest;
import ltd.deepblue.eip.session.SessionCache;
import ltd.deepblue.eip.ui.activity.ScreenSteps;
import ltd.deepblue.eip.ui.activity.UserSteps;
import ltd.deepblue.eip.view.dialog.ConfirmDialog;
import server.ServerSide;

/** Unbinding a receive channel from the receive-invoice settings' list: the server's crawl account is then gone. */
@RunWith(RobolectricTestRunner.class)
public class UnbindReceiveInvoiceActivityTest {
    /**
     * The phone the user registers with; the server's crawl account rows are looked up by it after
     * the unbinding.
     */
    private static final String PHONE = "13800000081";

    /** A signed-in user whose travel platform account was bound on another phone, with the platforms as the main screen keeps them. */
    static void platformBound(String phone) throws Exception {
        UserSteps.framesOnlyAsTimePasses();
        UserSteps.registered(phone);
        // A raw login post gives a token the app never holds, so the binding below reaches the app
        // only through the sync that follows its own sign-in.
        String other = ScreenSteps.post("Ticket/Login", "{\"UserName\":\"" + phone + "\",\"Password\":\"" + UserSteps.PASSWORD + "\"}").get("Token").getAsString();
        ScreenSteps.post("Spider/BindCrawlAccount", "{\"Token\":\"" + other + "\",\"Code\":\"TripPlatform\",\"Account\":\"trip81\"}");
        UserSteps.signIn(phone);
        // UserSteps.waitFor runs the main looper until the local database names the bound account,
        // failing with an AssertionError after about 20 seconds.
        UserSteps.waitFor("the account's sync", () -> "trip81".equals(CrawlAccountQuery.findAccountNameByCode("TripPlatform")));
        // A blocking fetch of the providers, stored in SessionCache, so screens that read the
        // provider list find it there.
        SessionCache.getInstance().setProviderList(SpiderApi.getService().getSpiderProviders(new GetSpiderProvidersRequest()).blockingFirst().Data);
    }

    /** On the unbind screen a row opened: confirms the unbinding and sees the server's account gone. */
    static void unbindTheOpenedPlatform(String phone) {
        // The tapped row is expected to have started the unbind screen, which shows the platform's
        // name and the account.
        UnbindReceiveInvoiceActivity unbind = ScreenSteps.next(UnbindReceiveInvoiceActivity.class);
        assertEquals("出行平台", unbind.binding.name.getText().toString());
        assertEquals("trip81", unbind.binding.account.getText().toString());
        // The unbind button opens a confirm dialog; the cast assumes the latest dialog shown is
        // that ConfirmDialog, and its right action confirms.
        unbind.binding.unbindButton.performClick();
        ((ConfirmDialog) ShadowDialog.getLatestDialog()).getRightAction().performClick();

        // Only once the screen has finished are the toast and the server's rows checked.
        ScreenSteps.waitFor("the screen to close", unbind::isFinishing);
        assertEquals("解绑成功", UserSteps.lastToast());
        // The check reads the server's rows directly, so it does not rest on what the app has
        // cached.
        assertTrue(ServerSide.rows(phone, "CrawlAccount").isEmpty());
    }

    @Before
    public void signIn() throws Exception {
        // Each test starts from a fresh server with the platform already bound and the app signed
        // in.
        platformBound(PHONE);
    }

    @After
    public void stopServer() {
        // Stops the server so the next test's setup can start it again.
        AppRun.stopServer();
    }

    @Test
    public void aBoundPlatformIsUnboundFromItsRow() throws Exception {
        // Opens the settings list through its router path and returns the started activity.
        ReceiveInvoiceSettingActivity settings = ScreenSteps.route("/App/Setting/ReceiveInvoiceSetting", ReceiveInvoiceSettingActivity.class);
        // The list fills asynchronously, so the test waits until a row shows the account name
        // before tapping it.
        ScreenSteps.waitFor("the bound account", () -> !Views.withText(ScreenSteps.laidOut(settings.binding.recyclerView), "trip81").isEmpty());
        Views.tap(settings.binding.recyclerView, "trip81");
        unbindTheOpenedPlatform(PHONE);
        // After the unbind screen closes, the list must refresh without the account's row.
        ScreenSteps.waitFor("the list without it", () -> Views.withText(ScreenSteps.laidOut(settings.binding.recyclerView), "trip81").isEmpty());
    }
}
