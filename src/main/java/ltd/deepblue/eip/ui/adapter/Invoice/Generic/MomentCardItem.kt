/*
 * Wraps a replaceable MomentItem in an entry with itemType 7.
 */
package ltd.deepblue.eip.ui.adapter.Invoice.Generic

import ltd.deepblue.eip.http.model.config.MomentItem

class MomentCardItem(var moment: MomentItem) : TypedItem() {
    init {
        this.itemType = 7
    }
}
