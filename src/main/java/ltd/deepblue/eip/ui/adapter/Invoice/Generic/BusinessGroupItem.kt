package ltd.deepblue.eip.ui.adapter.Invoice.Generic

import ltd.deepblue.eip.http.model.BusinessCard
import ltd.deepblue.eip.http.model.InvoiceTitle.InvoiceTitleModel
import ltd.deepblue.eip.http.model.config.UIActionItem

/**
 * itemType 36. The business group of the home page: its children (titles, mailbox, card) with
 * the data each shows.
 */
class BusinessGroupItem(val group: UIActionItem) : TypedItem() {
    var titleList: List<InvoiceTitleModel>? = null
    var titleSummary: String? = null
    var emailList: List<String>? = null
    var emailSummary: EmailListAdapter.EmailSummary? = null
    var emailTitles: List<String>? = null
    var cardList: List<BusinessCard>? = null
    var cardSummary: String? = null

    init {
        itemType = 36
    }
}
