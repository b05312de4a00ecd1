package ltd.deepblue.eip.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ltd.deepblue.eip.AppRun;
import ltd.deepblue.wallet.R;

/** An invited user opening the family folder sees the invitation; refusing it leaves them out of the family (its own class: a second start of the folder in one run finds the app's state of the first). */
@RunWith(RobolectricTestRunner.class)
public class FamilyInvitationRefusalTest {

    @After
    public void stop() {
        AppRun.stopServer();
    }

    @Test
    public void refusesTheInvitation() throws Exception {
        String token = FamilyInvitationActivityTest.invited("13800000223", "13800000224");
        FamilyInvitationActivity invitation = FamilyInvitationActivityTest.openInvitation();
        invitation.findViewById(R.id.mBtnRefuseJoinFamily).performClick();
        ScreenSteps.waitFor("the invitation screen to close", invitation::isFinishing);
        assertNull(ScreenSteps.family(token));
        assertEquals(0, ScreenSteps.post("Family/GetFamily", "{\"Token\":\"" + token + "\"}").getAsJsonArray("Confirms").size());
    }
}
