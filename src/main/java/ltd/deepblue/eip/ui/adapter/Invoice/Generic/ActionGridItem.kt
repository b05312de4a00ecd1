package ltd.deepblue.eip.ui.adapter.Invoice.Generic

import ltd.deepblue.eip.http.model.config.UIActionItem

/**
 * itemType 11. One cell of an action grid.
 */
class ActionGridItem(val action: UIActionItem) : TypedItem() {
    init {
        itemType = 11
    }
}
