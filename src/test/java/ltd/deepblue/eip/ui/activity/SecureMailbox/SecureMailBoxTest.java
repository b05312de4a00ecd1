/*
 * Covers the secure mailbox from an account signed in by phone. The mailbox screen is reached by
 * ARouter, its reset button opens the setter, and the save is checked against the server's User
 * table. A second mailbox screen is then built directly to read the stored address and send the
 * check mail, which the Outbox table records. A separate test checks a label's text size under the
 * xhdpi qualifier.
 */
package ltd.deepblue.eip.ui.activity.SecureMailbox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.JsonObject;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import ltd.deepblue.eip.AppRun;
import ltd.deepblue.eip.SignIn;
import ltd.deepblue.eip.Views;
import ltd.deepblue.eip.ui.activity.MailSteps;
import ltd.deepblue.wallet.R;
import server.ServerSide;

@RunWith(RobolectricTestRunner.class)
public class SecureMailBoxTest {

    @After
    public void stopServer() {
        AppRun.stopServer();
    }

    /**
     * From the secure mailbox screen the user sets an address; the server keeps it, the screen
     * then shows it as not yet verified, and asking for the check mail sends one to that address.
     */
    @Test
    public void theSecureMailboxIsSetShownAndChecked() throws Exception {
        AppRun.startServer();
        SignIn.phone("13800000015");
        ARouter.getInstance().build("/App/SecureMailbox/RealSecureMailbox").navigation(RuntimeEnvironment.getApplication());
        RealSecureMailBoxActivity real = MailSteps.openStarted(RealSecureMailBoxActivity.class);
        real.findViewById(R.id.mBtnResetSecureMail).performClick();

        SetSecureMailBoxActivity set = MailSteps.openStarted(SetSecureMailBoxActivity.class);
        set.binding.emailInput.setText("safe@example.com");
        set.binding.saveButton.performClick();
        // Waits until the setter screen is finishing after the save, and only then reads the
        // server's table.
        Views.await(set::isFinishing);
        assertTrue(set.isFinishing());
        // Finds the User row by MobilePhone; rows without that field map to null and are skipped,
        // and get() fails the test if no row matches.
        assertEquals("safe@example.com", ServerSide.rows("*", "User").stream()
                .filter(u -> "13800000015".equals(u.has("MobilePhone") ? u.get("MobilePhone").getAsString() : null))
                .findFirst().get().get("SafeEmail").getAsString());

        // A new instance is built so it loads the saved address instead of reusing the screen that
        // started the setter.
        RealSecureMailBoxActivity shown = Robolectric.buildActivity(RealSecureMailBoxActivity.class).setup().get();
        assertEquals("safe@example.com", ((TextView) shown.findViewById(R.id.lableYourEmail)).getText().toString());
        View resend = shown.findViewById(R.id.mBtnSendCheckMail);
        // The check-mail button must be visible while the address is unverified, or the click
        // below would do nothing useful.
        assertEquals(View.VISIBLE, resend.getVisibility());
        resend.performClick();
        Views.await(() -> !outbox("safe@example.com").isEmpty());
        // Exactly one mail shows that a single click sends once.
        assertEquals(1, outbox("safe@example.com").size());
    }

    /** The screen's labels set no size of their own: on a dense screen they keep the 12dp default. */
    @Test
    @Config(qualifiers = "xhdpi")
    public void aLabelWithoutItsOwnSizeKeepsTwelveDpOnADenseScreen() {
        SetSecureMailBoxActivity set = Robolectric.buildActivity(SetSecureMailBoxActivity.class).setup().get();
        // getTextSize returns pixels: 12dp at xhdpi's density of 2 gives 24px, and a delta of 0
        // requires an exact match.
        assertEquals(24f, ((TextView) set.findViewById(R.id.lableSetMail)).getTextSize(), 0f);
    }

    private static List<JsonObject> outbox(String to) {
        // Collects every Outbox row addressed to the given recipient, in the order rows returns
        // them.
        return ServerSide.rows("*", "Outbox").stream().filter(m -> to.equals(m.get("To").getAsString())).collect(java.util.stream.Collectors.toList());
    }
}
