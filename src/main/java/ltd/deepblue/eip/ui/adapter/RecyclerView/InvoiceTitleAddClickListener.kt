/*
 * On click, starts the add-or-edit invoice title route through ARouter, passing no extras or
 * context.
 */
package ltd.deepblue.eip.ui.adapter.RecyclerView

import android.content.Intent
import android.view.View
import com.alibaba.android.arouter.launcher.ARouter
import ltd.deepblue.eip.utils.ViewClickListener

class InvoiceTitleAddClickListener : ViewClickListener() {
    override fun onClick(view: View) {
        // The new-task flag lets navigation start outside an Activity context.
        ARouter.getInstance().build("/App/InvoiceTitle/AddOrEdit").withFlags(Intent.FLAG_ACTIVITY_NEW_TASK).navigation()
    }
}
