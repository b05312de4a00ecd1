/*
 * Click handler that starts the add-or-edit invoice title route through ARouter, with no extras.
 */
package ltd.deepblue.eip.ui.adapter.RecyclerView

import android.content.Intent
import android.view.View
import com.alibaba.android.arouter.launcher.ARouter
import ltd.deepblue.eip.utils.ViewClickListener

/**
 * 首页-用户的 发票抬头点击事件，跳到添加或编辑发票抬头界面
 */
class AddInvoiceTitleClickListener : ViewClickListener() {
    override fun onClick(view: View) {
        // No context is given, so the new-task flag lets the start happen outside an Activity.
        ARouter.getInstance().build("/App/InvoiceTitle/AddOrEdit").withFlags(Intent.FLAG_ACTIVITY_NEW_TASK).navigation()
    }
}
