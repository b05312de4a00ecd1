/*
 * Starts each entry activity through Robolectric with the test server up and checks which screen
 * it starts next: the vendor welcome link, the SDK login link, the guide and the developer
 * settings screen. Links are VIEW intents. Vendor links carry parameters signed by vendorParams,
 * which first registers the vendor on the server. Each test runs on a freshly started server that
 * is stopped afterwards.
 */
package ltd.deepblue.eip.ui.activity;

import static ltd.deepblue.eip.ui.activity.UserSteps.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowProcess;

import ltd.deepblue.eip.AppRun;
import ltd.deepblue.eip.config.DevConfig;
import ltd.deepblue.eip.session.SessionCache;
import ltd.deepblue.wallet.R;
import com.google.gson.JsonParser;
import server.ServerSide;
import server.StubServer;

/** The deep-link entries, the guide and the developer's server setting. */
@RunWith(RobolectricTestRunner.class)
public class EntryScreensTest {

    @Before
    public void startServer() throws Exception {
        framesOnlyAsTimePasses();
        AppRun.startServer();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @After
    public void stopServer() {
        AppRun.stopServer();
    }

    /** A vendor's signed link parameters (the vendor is set up on the server): sha256 of id, time, random and secret. */
    private static String vendorParams(String phone) throws Exception {
        ServerSide.admin("Vendor", JsonParser.parseString("{\"Id\":\"oa1\",\"Secret\":\"s3cret\"}").getAsJsonObject());
        StringBuilder sign = new StringBuilder();
        // The hashed text is id, timestamp, random and secret, joined in that order with no
        // separator.
        for (byte b : MessageDigest.getInstance("SHA-256").digest(("oa1" + "1700000000" + "r42" + "s3cret").getBytes(StandardCharsets.UTF_8))) {
            // %02x turns each byte into two lowercase hex digits, so the 32-byte SHA-256 digest
            // gives a 64-character signature.
            sign.append(String.format("%02x", b));
        }
        // The query repeats the id, timestamp and random that were hashed, leaves out the secret,
        // and ends with the phone the link is for.
        return "VendorId=oa1&Timestamp=1700000000&Random=r42&Signature=" + sign + "&MobilePhone=" + phone;
    }

    private static Intent link(String uri) {
        return new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
    }

    @Test
    public void oaWelcomeOnTheFirstRunOpensTheGuide() throws Exception {
        Robolectric.buildActivity(OaWelcomeActivity.class).setup();
        assertEquals(GuideActivity.class.getName(), waitForScreenName());
    }

    @Test
    public void oaWelcomeLinkSignsInByItsParametersAndOpensTheFeature() throws Exception {
        ServerSide.register("13800000051", PASSWORD);
        String uri = "eip://open?Feature=invoiceList&" + vendorParams("13800000051");
        // The link opens the welcome screen, and the intent it starts next should be the login
        // screen.
        Robolectric.buildActivity(OaWelcomeActivity.class, link(uri)).setup();
        Intent login = waitForScreen();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());

        // The login screen is built from that exact intent, so it receives the data the welcome
        // screen passed on.
        LoginActivity screen = Robolectric.buildActivity(LoginActivity.class, login).setup().get();
        // Tapping the hint text is expected to fill in the phone from the link, which the next
        // line checks.
        screen.binding.hintText.performClick();
        assertEquals("13800000051", screen.binding.phoneInput.getText().toString());
        screen.binding.codeInput.setText(PASSWORD);
        screen.binding.submitButton.performClick();
        assertEquals(InvoiceManageActivity.class.getName(), waitForScreenName());
        assertTrue(SessionCache.getInstance().hasToken());
    }

    @Test
    public void sdkLoginWithABadArgumentShowsTheFailureAndSignedInGoesToTheMainScreen() throws Exception {
        // The argument names a vendor that does not exist (%3D is an encoded '='), so the screen
        // should show the failure text and close.
        SdkLoginActivity bad = Robolectric.buildActivity(SdkLoginActivity.class, link("eip://login?arg=VendorId%3Dnobody")).setup().get();
        waitFor("the failure", bad::isFinishing);
        assertEquals("登录失败", ((TextView) bad.findViewById(R.id.tv_login_info)).getText().toString());

        signedIn("13800000052");
        // Uri.encode makes the whole parameter string a single arg value, so its own & and = don't
        // split the outer query.
        Robolectric.buildActivity(SdkLoginActivity.class, link("eip://login?arg=" + Uri.encode(vendorParams("13800000052")))).setup();
        assertEquals(MainActivity.class.getName(), waitForScreenName());
    }

    @Test
    public void theGuidePagesEndInTheMainScreen() throws Exception {
        signedIn("13800000053");
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        assertEquals(3, guide.binding.viewPager.getAdapter().getCount());
        // Pages count from 0, so 2 is the last of the three pages.
        guide.binding.viewPager.setCurrentItem(2);
        guide.binding.button.performClick();
        assertEquals(MainActivity.class.getName(), waitForScreenName());
    }

    @Test
    public void devActivityChangesTheServerAddressAndRestartsThroughTheWelcomeScreen() throws Exception {
        DevActivity dev = Robolectric.buildActivity(DevActivity.class).setup().get();
        assertEquals("http://127.0.0.1:" + StubServer.httpPort() + "/api/", dev.binding.etApiUrl.getText().toString());
        dev.binding.etApiUrl.setText("http://127.0.0.1:1/api/");
        dev.binding.btnSave.performClick();

        // The checks run inside try so that the address is put back even when one of them fails.
        try {
            assertEquals("http://127.0.0.1:1/api/", DevConfig.getInstance().getBaseUrl());
            assertEquals(WelcomeActivity.class.getName(), nextStarted().getComponent().getClassName());
            assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
        } finally {
            // the setting outlives the test (the app keeps it for the whole run): the next tests need the server back
            DevConfig.getInstance().setBaseUrl("http://127.0.0.1:" + StubServer.httpPort() + "/api/");
        }
    }
}
