package ltd.deepblue.eip.ui.adapter.Invoice.Generic

import ltd.deepblue.eip.http.model.config.UIActionItem

/**
 * itemType 42. A group of actions (e.g. the receive-invoice buttons) under the group's name.
 */
class ActionGroupItem(val item: UIActionItem) : TypedItem() {
    init {
        itemType = 42
    }
}
