package ltd.deepblue.eip.ui.adapter.RecyclerView

import android.view.View

import com.umeng.analytics.MobclickAgent

import ltd.deepblue.eip.ui.activity.MainActivity
import ltd.deepblue.eip.utils.ViewClickListener

/**
 * 发票汇总统计打开发票管理界面
 */
class InvoiceSummaryOpenThirdListener : ViewClickListener() {
    override fun onViewClick(view: View) {
        // Acts only when the context is MainActivity; otherwise there is no tab switch and no
        // event.
        if (view.context is MainActivity) {
            val activity = view.context as MainActivity
            val fragment = activity.getInvoiceManageFragment()
            // Uses the fixed tab 1, not getInvoiceTabIndex().
            activity.switchTab(1)
            fragment.setOpenedFromHome(true)
            MobclickAgent.onEvent(view.context, "click", "首页-发票汇总统计")
        }
    }

}
