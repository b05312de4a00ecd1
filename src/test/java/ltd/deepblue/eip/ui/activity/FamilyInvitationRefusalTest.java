package ltd.deepblue.eip.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ltd.deepblue.eip.AppRun;
import ltd.deepblue.wallet.R;
import server.StubServer;

/** An invited user opening the family folder sees the invitation; refusing it leaves them out of the family (its own class: a second start of the folder in one run finds the app's state of the first). */
@RunWith(RobolectricTestRunner.class)
public class FamilyInvitationRefusalTest {

    @After
    public void stop() {
        StubServer.stop();
    }

    @Test
    public void refusesTheInvitation() throws Exception {
        String token = invited("13800000223", "13800000224");
        FamilyInvitationActivity invitation = openInvitation();
        invitation.findViewById(R.id.mBtnRefuseJoinFamily).performClick();
        ScreenSteps.waitFor("the invitation screen to close", invitation::isFinishing);
        assertNull(ScreenSteps.family(token));
        assertEquals(0, ScreenSteps.post("Family/GetFamily", "{\"Token\":\"" + token + "\"}").getAsJsonArray("Confirms").size());
    }

    /** The app's user (first phone) signs in; the other person creates a family and invites them. */
    private static String invited(String phone, String inviterPhone) throws Exception {
        AppRun.startServer();
        String token = ScreenSteps.signIn(phone);
        String inviter = ScreenSteps.other(inviterPhone);
        JsonObject family = ScreenSteps.post("Family/CreateFamily", "{\"Token\":\"" + inviter + "\",\"NickName\":\"爷爷\"}").getAsJsonObject("Data");
        ScreenSteps.post("Family/InviteJoinFamily", "{\"Token\":\"" + inviter + "\",\"FamilyId\":\"" + family.get("Id").getAsString()
                + "\",\"NickName\":\"孙女\",\"MobilePhone\":\"" + phone + "\"}");
        return token;
    }

    private static FamilyInvitationActivity openInvitation() {
        ScreenSteps.route("/App/Family/FamilyInvoiceFolderActivity", FamilyInvoiceFolderActivity.class);
        return ScreenSteps.next(FamilyInvitationActivity.class);
    }
}
