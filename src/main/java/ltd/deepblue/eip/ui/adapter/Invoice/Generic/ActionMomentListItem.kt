/*
 * Pairs a UIActionItem with a list of MomentItem values, with itemType 23.
 */
package ltd.deepblue.eip.ui.adapter.Invoice.Generic

import ltd.deepblue.eip.http.model.config.MomentItem
import ltd.deepblue.eip.http.model.config.UIActionItem

/**
 * The list reference is fixed, but the ArrayList's contents stay mutable by callers.
 */
class ActionMomentListItem(val action: UIActionItem, val moments: ArrayList<MomentItem>) : TypedItem() {
    init {
        this.itemType = 23
    }
}
