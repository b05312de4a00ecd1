package ltd.deepblue.eip.ui.adapter.RecyclerView

import android.view.View

import com.umeng.analytics.MobclickAgent

import ltd.deepblue.eip.ui.activity.MainActivity
import ltd.deepblue.eip.utils.ViewClickListener

/**
 * FileName: InvoiceSummaryCurrentTabFourthListener
 * Description: 发票汇总统计打开发票管理界面
 */
class InvoiceSummaryCurrentTabFourthListener : ViewClickListener(){
    override fun onViewClick(view: View) {
        // Only an MainActivity context proceeds; any other context ends the click without an
        // event.
        if (view.context is MainActivity) {
            val activity = view.context as MainActivity
            val fragment = activity.getInvoiceManageFragment()
            // The tab index is looked up through getInvoiceTabIndex() every time the view is
            // clicked.
            activity.switchTab(activity.getInvoiceTabIndex())
            fragment.setOpenedFromHome(true)
            MobclickAgent.onEvent(view.context, "click", "首页-发票汇总统计")
        }
    }

}
