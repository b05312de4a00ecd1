package ltd.deepblue.eip.ui.adapter.RecyclerView

import android.view.View

import com.umeng.analytics.MobclickAgent

import ltd.deepblue.eip.http.model.config.UIActionItem
import ltd.deepblue.eip.utils.ViewClickListener

/**
 * 首页功能入口点击
 */

class ActionItemClickSecondListener(private val item: UIActionItem)
    : ViewClickListener() {

    override fun onViewClick(view: View) {
        // Logged before handleAction runs, with the label "首页-" followed by item.Name.
        MobclickAgent.onEvent(view.context, "click", "首页-${item.Name}")
        ActionClickHandler.ActionRouter.handleAction(item, view)
    }
}
