/*
 * TypedItem row with itemType 43, holding a checked flag and a list of InvoiceTitleModel that
 * stays null until assigned.
 */
package ltd.deepblue.eip.ui.adapter.Invoice.Generic

import ltd.deepblue.eip.http.model.InvoiceTitle.InvoiceTitleModel
import ltd.deepblue.eip.http.model.config.UIActionItem

/**
 *  开票抬头工具
 */
class TitleSelectItem (data: UIActionItem) : TypedItem(){
    var checked: Boolean = false
    var titles:List<InvoiceTitleModel>? = null

    init {
        itemType = 43
    }
}
