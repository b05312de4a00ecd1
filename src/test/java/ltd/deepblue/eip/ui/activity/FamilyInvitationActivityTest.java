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
import ltd.deepblue.eip.Screens;
import ltd.deepblue.eip.SignedInUser;
import ltd.deepblue.wallet.R;
import server.StubServer;

/** An invited user opening the family folder sees the invitation; joining puts them in the family, refusing leaves them out. */
@RunWith(RobolectricTestRunner.class)
public class FamilyInvitationActivityTest {

    @After
    public void stop() {
        StubServer.stop();
    }

    @Test
    public void acceptsTheInvitation() throws Exception {
        String token = invited("13800000221", "13800000222");
        FamilyInvitationActivity invitation = openInvitation();
        assertTrue(((TextView) invitation.findViewById(R.id.mTvInviterInfo)).getText().toString().endsWith("邀请你一起加入家庭"));
        invitation.findViewById(R.id.mBtnJoinFamily).performClick();
        Screens.next(FamilyInvoiceFolderActivity.class);
        JsonObject family = StubServerFamily.of(token);
        assertEquals(2, family.getAsJsonArray("Members").size());
        assertEquals(0, family.getAsJsonArray("Members").get(1).getAsJsonObject().get("JoinStatus").getAsInt());
    }

    @Test
    public void refusesTheInvitation() throws Exception {
        String token = invited("13800000223", "13800000224");
        FamilyInvitationActivity invitation = openInvitation();
        invitation.findViewById(R.id.mBtnRefuseJoinFamily).performClick();
        Screens.waitFor("the invitation screen to close", invitation::isFinishing);
        assertNull(StubServerFamily.of(token));
        assertEquals(0, SignedInUser.post("Family/GetFamily", "{\"Token\":\"" + token + "\"}", null).getAsJsonArray("Confirms").size());
    }

    /** The app's user (first phone) signs in; the other person creates a family and invites them. */
    private static String invited(String phone, String inviterPhone) throws Exception {
        AppRun.startServer();
        String token = SignedInUser.signIn(phone).getToken();
        String inviter = SignedInUser.account(inviterPhone).get("Token").getAsString();
        JsonObject family = SignedInUser.post("Family/CreateFamily", "{\"Token\":\"" + inviter + "\",\"NickName\":\"爷爷\"}", null).getAsJsonObject("Data");
        SignedInUser.post("Family/InviteJoinFamily", "{\"Token\":\"" + inviter + "\",\"FamilyId\":\"" + family.get("Id").getAsString()
                + "\",\"NickName\":\"孙女\",\"MobilePhone\":\"" + phone + "\"}", null);
        return token;
    }

    private static FamilyInvitationActivity openInvitation() {
        Screens.route("/App/Family/FamilyInvoiceFolderActivity", FamilyInvoiceFolderActivity.class);
        return Screens.next(FamilyInvitationActivity.class);
    }
}
