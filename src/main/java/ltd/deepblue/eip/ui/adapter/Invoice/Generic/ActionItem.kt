/*
 * Wraps one UIActionItem as a TypedItem row tagged with itemType 1 at construction.
 */
package ltd.deepblue.eip.ui.adapter.Invoice.Generic

import ltd.deepblue.eip.http.model.config.UIActionItem

class ActionItem(data: UIActionItem) : TypedItem() {
    val actionItem: UIActionItem
    init {
        itemType = 1
        actionItem = data
    }
}
