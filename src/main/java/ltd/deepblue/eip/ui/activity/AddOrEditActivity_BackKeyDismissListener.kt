/*
 * Dismisses the given ConfirmDialog when the dialog receives a back key event.
 */
package ltd.deepblue.eip.ui.activity

import android.content.DialogInterface
import android.view.KeyEvent

import ltd.deepblue.eip.view.dialog.ConfirmDialog

class AddOrEditActivity_BackKeyDismissListener(private val dialog: ConfirmDialog) : DialogInterface.OnKeyListener {
    override fun onKey(dialogInterface: DialogInterface?, i: Int, keyEvent: KeyEvent?): Boolean {
        if (i == KeyEvent.KEYCODE_BACK) this.dialog.dismiss()
        // Returning false leaves the key unconsumed, so the dialog's default back handling still
        // runs.
        return false
    }
}
