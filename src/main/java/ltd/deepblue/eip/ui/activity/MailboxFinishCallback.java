/*
 * Closes the mailbox settings screen when an ARouter navigation started with this callback arrives
 * at its destination, and leaves it open if navigation does not arrive.
 */
package ltd.deepblue.eip.ui.activity;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavCallback;

class MailboxFinishCallback extends NavCallback {
    final MailboxSettingActivity                        mailboxSettingActivity;

    MailboxFinishCallback(MailboxSettingActivity activity)
    {
        this.mailboxSettingActivity = activity;
    }

    @Override
    public void onArrival(Postcard postcard) {
        mailboxSettingActivity.finish();
    }
}
