package ltd.deepblue.eip.ui.adapter.RecyclerView

import android.view.View

import com.umeng.analytics.MobclickAgent

import ltd.deepblue.eip.http.model.config.UIActionItem
import ltd.deepblue.eip.utils.ViewClickListener

/**
 * FileName: ActionItemClickListener
 * Description: 首页功能入口点击
 */

class ActionItemClickListener(private val item: UIActionItem)
    : ViewClickListener() {

    override fun onViewClick(view: View) {
        // The event is logged before routing, so it is recorded even if handleAction throws.
        MobclickAgent.onEvent(view.context, "click", "首页-${item.Name}")
        ActionClickHandler.ActionRouter.handleAction(item, view)
    }
}
