/*
 * Wraps one UIActionItem as a TypedItem row tagged with itemType 40 at construction.
 */
package ltd.deepblue.eip.ui.adapter.Invoice.Generic

import ltd.deepblue.eip.http.model.config.UIActionItem

class ShareItem(data: UIActionItem) : TypedItem() {
    val actionItem: UIActionItem
    init {
        itemType = 40
        actionItem = data
    }
}
