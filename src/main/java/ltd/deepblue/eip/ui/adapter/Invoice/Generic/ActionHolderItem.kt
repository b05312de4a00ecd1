/*
 * TypedItem declaring a nullable UIActionItem that starts as null; it sets no itemType of its own.
 */
package ltd.deepblue.eip.ui.adapter.Invoice.Generic

import ltd.deepblue.eip.http.model.config.UIActionItem

class ActionHolderItem
    : TypedItem() {
    val actionItem: UIActionItem? = null
}
