/*
 * On click, builds an invoice title dialog on the clicked view's Activity and shows either the
 * entity's titles or the empty state.
 */
package ltd.deepblue.eip.ui.adapter.RecyclerView

import android.app.Activity
import android.view.View
import ltd.deepblue.eip.ui.activity.invoicetitle.InvoiceTitleDialog
import ltd.deepblue.eip.ui.adapter.entity.home.InvoiceTitleEntity
import ltd.deepblue.eip.utils.ViewClickListener

/**
 * 首页-用户的 发票抬头点击事件
 */
class InvoiceTitleDialogClickListener(private val entity: InvoiceTitleEntity) : ViewClickListener() {
    override fun onClick(view: View?) {
        // Requires a non-null view whose context is an Activity.
        val dialog = InvoiceTitleDialog(view!!.context as Activity)
        // titleList must be non-null; an empty list leads to showEmpty.
        if (entity.titleList!!.isNotEmpty()) {
            dialog.show(entity.titleList)
        } else {
            dialog.showEmpty()
        }
    }
}
