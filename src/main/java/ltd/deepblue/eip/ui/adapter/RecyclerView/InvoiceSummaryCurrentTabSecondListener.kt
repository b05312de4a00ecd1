package ltd.deepblue.eip.ui.adapter.RecyclerView

import android.view.View

import com.umeng.analytics.MobclickAgent

import ltd.deepblue.eip.ui.activity.MainActivity
import ltd.deepblue.eip.utils.ViewClickListener

/**
 * FileName: InvoiceSummaryCurrentTabSecondListener
 * Description: 发票汇总统计打开发票管理界面
 */
class InvoiceSummaryCurrentTabSecondListener : ViewClickListener(){
    override fun onViewClick(view: View) {
        // Casting view.context is only reached after this check, so a non-MainActivity context
        // cannot throw here.
        if (view.context is MainActivity) {
            val activity = view.context as MainActivity
            val fragment = activity.getInvoiceManageFragment()
            // The activity supplies the invoice tab index through getInvoiceTabIndex(), not a
            // hard-coded value.
            activity.switchTab(activity.getInvoiceTabIndex())
            fragment.setOpenedFromHome(true)
            MobclickAgent.onEvent(view.context, "click", "首页-发票汇总统计")
        }
    }

}
