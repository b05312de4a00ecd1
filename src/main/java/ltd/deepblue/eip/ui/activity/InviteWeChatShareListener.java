/*
 * Share listener for a WeChat invite that turns a finished share into a FamilyMembersRefreshEvent
 * on the default EventBus, for any subscriber of that event.
 */
package ltd.deepblue.eip.ui.activity;

import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import ltd.deepblue.eip.event.empty.FamilyMembersRefreshEvent;
import com.orhanobut.logger.Logger;
import org.greenrobot.eventbus.EventBus;

class InviteWeChatShareListener implements UMShareListener {
    /**
     * The activity argument is not kept, because the listener holds no state and needs nothing
     * from the screen.
     */
    InviteWeChatShareListener(InviteByWeChatActivity activity)
    {
    }

    @Override
    public void onStart(SHARE_MEDIA platform) {

    }

    /**
     * Only a completed share posts a FamilyMembersRefreshEvent and logs. Start, error and cancel
     * do nothing.
     */
    @Override
    public void onResult(SHARE_MEDIA platform) {
        EventBus.getDefault().post(new FamilyMembersRefreshEvent());
        Logger.d("WeChat", "发送成功");
    }

    @Override
    public void onError(SHARE_MEDIA platform, Throwable t) {

    }

    @Override
    public void onCancel(SHARE_MEDIA platform) {

    }
}
