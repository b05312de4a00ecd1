/*
 * Holds an optional HomeInvoiceTable and an optional message list, with itemType 16.
 */
package ltd.deepblue.eip.ui.adapter.Invoice.Generic

import ltd.deepblue.eip.http.model.config.UIActionItem
import ltd.deepblue.eip.http.model.invoice.HomeInvoiceTable
import ltd.deepblue.eip.push.model.UIMessage

class InvoiceMessageItem(data: UIActionItem) : TypedItem() {
    var invoiceTable: HomeInvoiceTable? = null
    /**
     * Like invoiceTable, this starts null and is assigned after construction.
     */
    var messages: List<UIMessage>? = null

    init {
        this.itemType = 16
    }
}
