/*
 * Runs the same three steps as MessageListClickListener, but navigates first and logs the Umeng
 * event last.
 */
package ltd.deepblue.eip.ui.adapter.RecyclerView

import android.view.View
import com.alibaba.android.arouter.launcher.ARouter
import com.umeng.analytics.MobclickAgent
import ltd.deepblue.eip.util.AppUtils
import ltd.deepblue.eip.utils.ViewClickListener

/**
 * 消息列表导航
 */
class MessageListNavClickListener : ViewClickListener() {
    override fun onClick(view: View) {
        ARouter.getInstance().build("/App/MessageListActivity").navigation()
        AppUtils.cancelAllNotifications(view.context)
        // Same label as MessageListClickListener, so analytics cannot tell these two clicks apart.
        MobclickAgent.onEvent(view.context, "click", "首页-消息区")
    }
}
