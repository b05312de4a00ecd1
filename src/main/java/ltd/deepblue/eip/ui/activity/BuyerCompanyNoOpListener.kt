/*
 * Click listener that does nothing; bindInvoice uses it to disable the buyer expander.
 */
package ltd.deepblue.eip.ui.activity

import android.view.View

object BuyerCompanyNoOpListener : View.OnClickListener {
    override fun onClick(v: View?) {
    }
}
