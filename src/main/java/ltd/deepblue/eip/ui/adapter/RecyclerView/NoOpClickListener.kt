/*
 * Click handler with an empty onClick, so clicking the view does nothing.
 */
package ltd.deepblue.eip.ui.adapter.RecyclerView

import android.view.View
import ltd.deepblue.eip.utils.ViewClickListener

class NoOpClickListener : ViewClickListener() {
    override fun onClick(view: View) {

    }
}
