package ltd.deepblue.eip.ui.adapter.RecyclerView

import android.view.View

import com.umeng.analytics.MobclickAgent

import ltd.deepblue.eip.ui.activity.MainActivity
import ltd.deepblue.eip.utils.ViewClickListener

/**
 * FileName: InvoiceSummaryCurrentTabListener
 * Description: 发票汇总统计打开发票管理界面
 */
class InvoiceSummaryCurrentTabListener : ViewClickListener(){
    override fun onViewClick(view: View) {
        // Every step, including the analytics event, is skipped when the context is not
        // MainActivity.
        if (view.context is MainActivity) {
            val activity = view.context as MainActivity
            val fragment = activity.getInvoiceManageFragment()
            // The tab comes from getInvoiceTabIndex() instead of the fixed index 1 used by the
            // Open listeners.
            activity.switchTab(activity.getInvoiceTabIndex())
            fragment.setOpenedFromHome(true)
            MobclickAgent.onEvent(view.context, "click", "首页-发票汇总统计")
        }
    }

}
