/*
 * Wraps one UIActionItem as a list entry with the fixed itemType 31.
 */
package ltd.deepblue.eip.ui.adapter.Invoice.Generic

import ltd.deepblue.eip.http.model.config.UIActionItem

class ActionDetailItem(val action: UIActionItem) : TypedItem() {
    init {
        this.itemType = 31
    }
}
