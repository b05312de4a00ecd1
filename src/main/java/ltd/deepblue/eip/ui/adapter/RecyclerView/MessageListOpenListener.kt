/*
 * On click, opens the message list screen by its ARouter path, calls
 * AppUtils.cancelAllNotifications with the view's context, then logs a home message-area analytics
 * event.
 */
package ltd.deepblue.eip.ui.adapter.RecyclerView

import android.view.View

import com.alibaba.android.arouter.launcher.ARouter
import com.umeng.analytics.MobclickAgent

import ltd.deepblue.eip.util.AppUtils
import ltd.deepblue.eip.utils.ViewClickListener

/**
 * 首页消息区打开消息列表界面
 */

class MessageListOpenListener : ViewClickListener() {
    override fun onViewClick(view: View) {
        ARouter.getInstance().build("/App/MessageListActivity").navigation()
        AppUtils.cancelAllNotifications(view.context)
        MobclickAgent.onEvent(view.context, "click", "首页-消息区")
    }
}
