package ltd.deepblue.eip.ui.adapter.Invoice.Generic

import ltd.deepblue.eip.http.model.config.UIActionItem

/**
 * itemType 35. A button group drawn without the card background.
 */
class FocusButtonNoBackgroundItem(val action: UIActionItem) : TypedItem() {
    init {
        itemType = 35
    }
}
