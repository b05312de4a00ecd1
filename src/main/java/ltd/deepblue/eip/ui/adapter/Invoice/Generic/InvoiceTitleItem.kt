package ltd.deepblue.eip.ui.adapter.Invoice.Generic

import ltd.deepblue.eip.http.model.InvoiceTitle.InvoiceTitleModel

/**
 * itemType 43. The default invoice title, or the prompt to add one.
 */
class InvoiceTitleItem(val titleList: List<InvoiceTitleModel>?) : TypedItem() {
    val hasTitle: Boolean
        get() = !titleList.isNullOrEmpty()

    init {
        itemType = 43
    }
}
