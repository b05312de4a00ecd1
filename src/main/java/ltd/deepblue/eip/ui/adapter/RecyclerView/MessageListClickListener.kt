/*
 * On click, logs a Umeng click event, opens the message list route, then calls
 * AppUtils.cancelAllNotifications with the view's context.
 */
package ltd.deepblue.eip.ui.adapter.RecyclerView

import android.view.View
import com.alibaba.android.arouter.launcher.ARouter
import com.umeng.analytics.MobclickAgent
import ltd.deepblue.eip.util.AppUtils
import ltd.deepblue.eip.utils.ViewClickListener

/**
 * 消息列表
 */
class MessageListClickListener : ViewClickListener() {
    override fun onClick(view: View) {
        // Shares this label with MessageListNavClickListener, so analytics counts both as one home
        // message-area click.
        MobclickAgent.onEvent(view.context, "click", "首页-消息区")
        ARouter.getInstance().build("/App/MessageListActivity").navigation()
        AppUtils.cancelAllNotifications(view.context)
    }
}
