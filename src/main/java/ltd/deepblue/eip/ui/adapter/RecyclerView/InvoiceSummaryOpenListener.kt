package ltd.deepblue.eip.ui.adapter.RecyclerView

import android.view.View

import com.umeng.analytics.MobclickAgent

import ltd.deepblue.eip.ui.activity.MainActivity
import ltd.deepblue.eip.utils.ViewClickListener

/**
 * FileName: InvoiceSummaryOpenListener
 * Description: 发票汇总统计打开发票管理界面
 */
class InvoiceSummaryOpenListener : ViewClickListener(){
    override fun onViewClick(view: View) {
        // Does nothing unless the view's context is MainActivity itself; any other context
        // skips the whole click.
        if (view.context is MainActivity) {
            val activity = view.context as MainActivity
            val fragment = activity.getInvoiceManageFragment()
            // The tab index is fixed at 1 here.
            activity.switchTab(1)
            fragment.setOpenedFromHome(true)
            MobclickAgent.onEvent(view.context, "click", "首页-发票汇总统计")
        }
    }

}
