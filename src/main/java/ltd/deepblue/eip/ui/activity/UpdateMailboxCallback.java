/*
 * Shows a success toast once the mailbox update request succeeds. The settings screen stays open
 * and none of its fields change, because the response is ignored.
 */
package ltd.deepblue.eip.ui.activity;

import android.content.Context;

import ltd.deepblue.eip.http.observer.LoadingObserver;
import ltd.deepblue.eip.http.response.base.ApiResponseBase;

class UpdateMailboxCallback extends LoadingObserver<ApiResponseBase> {
    final MailboxSettingActivity                        mailboxSettingActivity;

    UpdateMailboxCallback(MailboxSettingActivity activity, Context context)
    {
        super(context);
        this.mailboxSettingActivity = activity;
    }

    @Override
    public void onSuccess(ApiResponseBase response) {
        mailboxSettingActivity.toastHelper.show("修改成功");
    }
}
