/*
 * On a click inside MainActivity, switches to tab 1, marks the invoice manage fragment as opened
 * from home, and logs an analytics event.
 */
package ltd.deepblue.eip.ui.adapter.RecyclerView

import android.view.View

import com.umeng.analytics.MobclickAgent

import ltd.deepblue.eip.ui.activity.MainActivity
import ltd.deepblue.eip.utils.ViewClickListener

/**
 * 发票汇总统计打开发票管理界面
 */
class InvoiceSummaryOpenSecondListener : ViewClickListener() {
    override fun onViewClick(view: View) {
        // Any other context ends the click with no tab switch and no event, and the cast below is
        // reached only after this check.
        if (view.context is MainActivity) {
            val activity = view.context as MainActivity
            val fragment = activity.getInvoiceManageFragment()
            activity.switchTab(1)
            fragment.setOpenedFromHome(true)
            MobclickAgent.onEvent(view.context, "click", "首页-发票汇总统计")
        }
    }

}
