/*
 * A dialog left-click handler that hides the receipt fragment's details.
 */
package ltd.deepblue.eip.ui.activity

import android.view.View

import ltd.deepblue.eip.ui.fragment.ReceiptFragment
import ltd.deepblue.eip.view.dialog.DialogBuilder

class AddOrEditActivity_HideDetailsClickListener(private val fragment: ReceiptFragment) : DialogBuilder.LeftClickListener {
    override fun onClick(view: View) {
        // Hiding is unconditional, so a repeated click leaves the details hidden.
        fragment.setDetailsVisible(false)
    }
}
