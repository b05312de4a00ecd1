/*
 * Wraps a list of MomentItem values in an entry with itemType 19.
 */
package ltd.deepblue.eip.ui.adapter.Invoice.Generic

import ltd.deepblue.eip.http.model.config.MomentItem

class MomentListItem(val moments: ArrayList<MomentItem>) : TypedItem() {
    init {
        this.itemType = 19
    }
}
