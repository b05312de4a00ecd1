/*
 * Wraps one UIActionItem as a TypedItem row tagged with itemType 42 at construction.
 */
package ltd.deepblue.eip.ui.adapter.Invoice.Generic

import ltd.deepblue.eip.http.model.config.UIActionItem

class ReportItem(data: UIActionItem) : TypedItem() {
    val actionItem: UIActionItem

    init {
        itemType = 42
        actionItem = data
    }
}
