/*
 * Click listener that does nothing; it disables mBtnExpandInvoiceParty when InvoiceCompany is
 * empty.
 */
package ltd.deepblue.eip.ui.activity

import android.view.View

object InvoicePartyNoOpListener: View.OnClickListener {
    override fun onClick(v: View?) {

    }
}
