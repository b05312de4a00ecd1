/*
 * The mailbox card's data is filled in through the setters, and the card reads it back through
 * three queries. Each count is 0 while no summary is set.
 */
package ltd.deepblue.eip.ui.adapter.Invoice.Generic

import ltd.deepblue.eip.http.model.config.UIActionItem

/**
 * itemType 39. The invoice mailbox card: the mailboxes, and the counts of mails and invoices
 * received.
 */
class EmailItem(val item: UIActionItem) : TypedItem() {
    private var emailList: List<String>? = null
    private var emailSummary: EmailListAdapter.EmailSummary? = null
    private var emailTitles: List<String>? = null

    init {
        itemType = 39
    }

    fun setEmailList(emailList: List<String>?) {
        this.emailList = emailList
    }

    fun setEmailSummary(emailSummary: EmailListAdapter.EmailSummary?) {
        this.emailSummary = emailSummary
    }

    fun setEmailTitles(emailTitles: List<String>?) {
        this.emailTitles = emailTitles
    }

    /**
     * Both a null list and an empty list mean no mailbox.
     */
    fun hasEmail(): Boolean = !emailList.isNullOrEmpty()

    /**
     * The activity count is the summary's unread mail count.
     */
    fun getActivityCount(): Int = emailSummary?.unReadCount ?: 0

    /**
     * The ticket count is the number of mails in which an invoice was found.
     */
    fun getTicketCount(): Int = emailSummary?.foundInvoiceMailCount ?: 0
}
