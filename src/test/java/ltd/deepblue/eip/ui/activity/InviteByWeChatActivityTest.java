/*
 * Checks the WeChat invite screen with the test itself as an EventBus subscriber. The subscriber
 * sets a flag when a FamilyMembersRefreshEvent arrives. After the family is created, the screen is
 * opened with its id. The test waits for the expiry line built from the invite code, taps share,
 * and expects no event and the screen still open.
 */
package ltd.deepblue.eip.ui.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ltd.deepblue.eip.AppRun;
import ltd.deepblue.eip.event.empty.FamilyMembersRefreshEvent;
import ltd.deepblue.wallet.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/** The WeChat invitation shows the family's invite code with its expiry; sharing it where WeChat isn't set up sends nothing. */
@RunWith(RobolectricTestRunner.class)
public class InviteByWeChatActivityTest {
    /**
     * Set only by onShared; JUnit 4 makes a new instance per test method, so it starts false.
     */
    private boolean shared;

    @After
    public void stop() {
        // Unregisters so this instance gets no further events once the test is over.
        EventBus.getDefault().unregister(this);
        AppRun.stopServer();
    }

    /**
     * With EventBus's default POSTING mode, this runs on the thread that posts the event.
     */
    @Subscribe
    public void onShared(FamilyMembersRefreshEvent holder) {
        shared = true;
    }

    @Test
    public void showsTheInviteCodeAndSharingFailsWithoutWeChat() throws Exception {
        AppRun.startServer();
        String token = ScreenSteps.signIn("13800000231");
        String familyId = ScreenSteps.post("Family/CreateFamily", "{\"Token\":\"" + token + "\",\"NickName\":\"哥哥\"}")
                .getAsJsonObject("Data").get("Id").getAsString();
        // Registered only after the family exists, so only events that follow from the screen's
        // actions are counted.
        EventBus.getDefault().register(this);

        // The screen gets the family through the FamilyId extra.
        ARouter.getInstance().build("/App/Family/InviteByWeChatActivity").withString("FamilyId", familyId).navigation();
        InviteByWeChatActivity invite = ScreenSteps.next(InviteByWeChatActivity.class);
        TextView expiry = invite.findViewById(R.id.expireText);
        // The pattern takes digits for the month, day, hour and minute, with an optional space
        // before 日.
        ScreenSteps.waitFor("the invite code", () -> expiry.getText().toString().matches("二维码\\d+月\\d+ ?日\\d+:\\d+前有效"));

        invite.findViewById(R.id.shareButton).performClick();
        ScreenSteps.waitFor("the share answer", () -> true);
        assertFalse(shared);
        assertTrue(!invite.isFinishing());
    }
}
