/*
 * Wraps one UIActionItem as a TypedItem row tagged with itemType 35 at construction.
 */
package ltd.deepblue.eip.ui.adapter.Invoice.Generic

import ltd.deepblue.eip.http.model.config.UIActionItem

class OrderItem(data: UIActionItem) : TypedItem() {
    val actionItem: UIActionItem
    init {
        itemType = 35
        actionItem = data
    }
}
