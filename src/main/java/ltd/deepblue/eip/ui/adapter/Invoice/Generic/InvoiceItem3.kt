/*
 * Holds an optional HomeInvoiceTable in an entry with itemType 34; the constructor's UIActionItem
 * is not stored.
 */
package ltd.deepblue.eip.ui.adapter.Invoice.Generic

import ltd.deepblue.eip.http.model.config.UIActionItem
import ltd.deepblue.eip.http.model.invoice.HomeInvoiceTable
import ltd.deepblue.eip.push.model.UIMessage

class InvoiceItem3(data: UIActionItem) : TypedItem() {
    /**
     * Starts null, so it must be assigned after construction and null-checked before use.
     */
    var invoiceTable: HomeInvoiceTable? = null

    init {
        this.itemType = 34
    }

    // Messages are not kept by this item
    fun setMessages(list: List<UIMessage>?) { /* no-op */ }
}
