/*
 * Pairs a UIActionItem with a HomeInvoiceTable in one entry, with itemType 10.
 */
package ltd.deepblue.eip.ui.adapter.Invoice.Generic

import ltd.deepblue.eip.http.model.config.UIActionItem
import ltd.deepblue.eip.http.model.invoice.HomeInvoiceTable

/**
 * Both values are read-only and must be supplied together at construction.
 */
class ActionInvoiceItem(val action: UIActionItem, val invoiceTable: HomeInvoiceTable) : TypedItem() {
    init {
        this.itemType = 10
    }
}
