/*
 * Click handler whose onClick does nothing, so clicks have no effect.
 */
package ltd.deepblue.eip.ui.adapter.RecyclerView

import android.view.View
import ltd.deepblue.eip.utils.ViewClickListener

class EmptyClickListener : ViewClickListener() {
    override fun onClick(view: View) {
    }
}
