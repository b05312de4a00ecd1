/*
 * Invoice row with itemType 36: the UIActionItem is fixed at construction, while the selected,
 * expanded and enabled flags, titles, business card and amount range are mutable state that
 * callers set later.
 */
package ltd.deepblue.eip.ui.adapter.Invoice.Generic

import ltd.deepblue.eip.http.model.BusinessCard
import ltd.deepblue.eip.http.model.InvoiceTitle.InvoiceTitleModel
import ltd.deepblue.eip.http.model.config.UIActionItem

class InvoiceItem(data: UIActionItem) : TypedItem() {
    val actionItem: UIActionItem
    var selected: Boolean = false
    var expanded: Boolean = false
    var enabled: Boolean = false
    var titles:List<InvoiceTitleModel>? = null
    var businessCard: BusinessCard? = null
    /**
     * Default amount range, the same 20000 to 24000 defaults as AmountLimitItem.
     */
    var lowerLimit = 20000
    var upperLimit = 24000
    init {
        itemType = 36
        actionItem = data
    }
}
