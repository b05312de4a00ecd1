/*
 * Wraps a replaceable MomentItem in an entry with itemType 8.
 */
package ltd.deepblue.eip.ui.adapter.Invoice.Generic

import ltd.deepblue.eip.http.model.config.MomentItem

class MomentEditItem(var moment: MomentItem) : TypedItem() {
    init {
        this.itemType = 8
    }
}
