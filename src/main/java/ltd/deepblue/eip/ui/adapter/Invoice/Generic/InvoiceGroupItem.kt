package ltd.deepblue.eip.ui.adapter.Invoice.Generic

import ltd.deepblue.eip.http.model.config.UIActionItem

/**
 * itemType 41. The "my invoices" group of the home page; its name heads the latest invoices.
 */
class InvoiceGroupItem(val group: UIActionItem) : TypedItem() {
    init {
        itemType = 41
    }
}
