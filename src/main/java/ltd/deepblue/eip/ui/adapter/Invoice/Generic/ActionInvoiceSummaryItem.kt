/*
 * Pairs a UIActionItem with a HomeInvoiceTable in one entry, with itemType 14.
 */
package ltd.deepblue.eip.ui.adapter.Invoice.Generic

import ltd.deepblue.eip.http.model.config.UIActionItem
import ltd.deepblue.eip.http.model.invoice.HomeInvoiceTable

/**
 * The same fields as ActionInvoiceItem; only the itemType tag tells them apart.
 */
class ActionInvoiceSummaryItem(val action: UIActionItem, val invoiceTable: HomeInvoiceTable) : TypedItem() {
    init {
        this.itemType = 14
    }
}
