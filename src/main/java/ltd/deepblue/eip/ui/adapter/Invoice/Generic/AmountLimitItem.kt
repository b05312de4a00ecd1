/*
 * TypedItem row with itemType 39 holding a mutable amount range, 20000 to 24000 by default, and a
 * checked flag.
 */
package ltd.deepblue.eip.ui.adapter.Invoice.Generic

import ltd.deepblue.eip.http.model.config.UIActionItem

class AmountLimitItem(data: UIActionItem) : TypedItem() {
    var lowerLimit = 20000
    var upperLimit = 24000
    var checked: Boolean = false
    init {
        itemType = 39
    }
}
