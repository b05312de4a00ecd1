/*
 * Checks that an invited user can join a family from the invitation screen. The helpers invited
 * and openInvitation are also called from outside this class. invited starts the server, signs in
 * the app's user and has a second account create a family and invite that user's phone.
 * openInvitation routes to the family folder, and the invitation screen is expected to open next.
 */
package ltd.deepblue.eip.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ltd.deepblue.eip.AppRun;
import ltd.deepblue.wallet.R;

/** An invited user opening the family folder sees the invitation; joining puts them in the family. */
@RunWith(RobolectricTestRunner.class)
public class FamilyInvitationActivityTest {

    @After
    public void stop() {
        AppRun.stopServer();
    }

    @Test
    public void acceptsTheInvitation() throws Exception {
        String token = invited("13800000221", "13800000222");
        FamilyInvitationActivity invitation = openInvitation();
        assertTrue(((TextView) invitation.findViewById(R.id.mTvInviterInfo)).getText().toString().endsWith("邀请你一起加入家庭"));
        invitation.findViewById(R.id.mBtnJoinFamily).performClick();
        ScreenSteps.next(FamilyInvoiceFolderActivity.class);
        JsonObject family = ScreenSteps.family(token);
        assertEquals(2, family.getAsJsonArray("Members").size());
        // The joined user is expected at index 1, after the creator, with a JoinStatus of 0.
        assertEquals(0, family.getAsJsonArray("Members").get(1).getAsJsonObject().get("JoinStatus").getAsInt());
    }

    /** The app's user (first phone) signs in; the other person creates a family and invites them. */
    static String invited(String phone, String inviterPhone) throws Exception {
        AppRun.startServer();
        String token = ScreenSteps.signIn(phone);
        String inviter = ScreenSteps.other(inviterPhone);
        // The family is created with the inviter's token, and the Id taken from the answer's Data
        // names the family in the invitation.
        JsonObject family = ScreenSteps.post("Family/CreateFamily", "{\"Token\":\"" + inviter + "\",\"NickName\":\"爷爷\"}").getAsJsonObject("Data");
        ScreenSteps.post("Family/InviteJoinFamily", "{\"Token\":\"" + inviter + "\",\"FamilyId\":\"" + family.get("Id").getAsString()
                + "\",\"NickName\":\"孙女\",\"MobilePhone\":\"" + phone + "\"}");
        // The returned token belongs to the invited user, not the inviter, so callers check the
        // family as that user.
        return token;
    }

    static FamilyInvitationActivity openInvitation() {
        ScreenSteps.route("/App/Family/FamilyInvoiceFolderActivity", FamilyInvoiceFolderActivity.class);
        return ScreenSteps.next(FamilyInvitationActivity.class);
    }
}
