package ltd.deepblue.eip.ui.activity;

import ltd.deepblue.eip.http.observer.BaseObserver;
import ltd.deepblue.eip.http.requestmodel.InviteJoinFamilyResponse;
import ltd.deepblue.eip.event.empty.FamilyMembersRefreshEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * Closes the self-invite screen after a successful join, first posting a FamilyMembersRefreshEvent
 * so subscribers can refresh.
 */
class InviteJoinCallback extends BaseObserver<InviteJoinFamilyResponse> {
    final InviteBySelfActivity                  inviteActivity;

    InviteJoinCallback(InviteBySelfActivity activity)
    {
        this.inviteActivity = activity;
    }

    @Override
    public void onSuccess(InviteJoinFamilyResponse response) {
        inviteActivity.toastHelper.show("添加成功");
        EventBus.getDefault().post(new FamilyMembersRefreshEvent());
        inviteActivity.finish();
    }
}
