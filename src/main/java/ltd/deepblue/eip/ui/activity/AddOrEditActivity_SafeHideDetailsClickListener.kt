/*
 * A dialog left-click handler that hides the receipt fragment's details, tolerating a null
 * fragment.
 */
package ltd.deepblue.eip.ui.activity

import android.view.View

import ltd.deepblue.eip.ui.fragment.ReceiptFragment
import ltd.deepblue.eip.view.dialog.DialogBuilder

class AddOrEditActivity_SafeHideDetailsClickListener(private val fragment: ReceiptFragment?) : DialogBuilder.LeftClickListener {
    override fun onClick(view: View) {
        // With a null fragment the click does nothing.
        if (this.fragment != null) {
            this.fragment.setDetailsVisible(false)
        }
    }
}
