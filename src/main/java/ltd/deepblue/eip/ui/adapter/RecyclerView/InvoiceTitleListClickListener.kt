/*
 * Click handler that opens the invoice title list route from the clicked view's context.
 */
package ltd.deepblue.eip.ui.adapter.RecyclerView

import android.content.Intent
import android.view.View
import com.alibaba.android.arouter.launcher.ARouter
import ltd.deepblue.eip.utils.ViewClickListener

/**
 * 首页-用户的 发票抬头点击事件，点击跳到发票抬头列表界面
 */
class InvoiceTitleListClickListener : ViewClickListener() {
    override fun onClick(view: View?) {
        // Requires a non-null view; the new-task flag covers contexts that are not Activities.
        ARouter.getInstance().build("/App/InvoiceTitle/ListActivity").withFlags(Intent.FLAG_ACTIVITY_NEW_TASK).navigation(view!!.context)
    }
}
