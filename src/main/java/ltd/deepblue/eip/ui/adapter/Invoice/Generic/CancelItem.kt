/*
 * Wraps one UIActionItem as a TypedItem row tagged with itemType 41 at construction.
 */
package ltd.deepblue.eip.ui.adapter.Invoice.Generic

import ltd.deepblue.eip.http.model.config.UIActionItem

class CancelItem(data: UIActionItem) : TypedItem() {
    val actionItem: UIActionItem

    init {
        itemType = 41
        actionItem = data
    }
}
