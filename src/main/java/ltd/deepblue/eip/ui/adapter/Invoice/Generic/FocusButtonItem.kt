/*
 * Wraps one UIActionItem as a TypedItem row tagged with itemType 15 at construction.
 */
package ltd.deepblue.eip.ui.adapter.Invoice.Generic

import ltd.deepblue.eip.http.model.config.UIActionItem

class FocusButtonItem(data: UIActionItem) : TypedItem() {
    val actionItem: UIActionItem
    init {
        itemType = 15
        actionItem = data
    }
}
