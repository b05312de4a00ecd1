package ltd.deepblue.eip.ui.adapter.RecyclerView

import android.view.View

import com.umeng.analytics.MobclickAgent

import ltd.deepblue.eip.ui.activity.MainActivity
import ltd.deepblue.eip.utils.ViewClickListener

/**
 * FileName: InvoiceSummaryCurrentTabThirdListener
 * Description: 发票汇总统计打开发票管理界面
 */
class InvoiceSummaryCurrentTabThirdListener : ViewClickListener(){
    override fun onViewClick(view: View) {
        // A context that is not MainActivity leaves the click with no effect and no event.
        if (view.context is MainActivity) {
            val activity = view.context as MainActivity
            val fragment = activity.getInvoiceManageFragment()
            // The index is read from the activity on each click rather than being fixed at 1.
            activity.switchTab(activity.getInvoiceTabIndex())
            fragment.setOpenedFromHome(true)
            MobclickAgent.onEvent(view.context, "click", "首页-发票汇总统计")
        }
    }

}
