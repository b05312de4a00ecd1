/*
 * The title card's titles and summary are held here. The list is never null, so getTitles and
 * hasTitle need no null checks.
 */
package ltd.deepblue.eip.ui.adapter.Invoice.Generic

import ltd.deepblue.eip.http.model.InvoiceTitle.InvoiceTitleModel
import ltd.deepblue.eip.http.model.config.UIActionItem

/**
 * itemType 38. The user's invoice titles, the default one shown.
 */
class TitleItem(val item: UIActionItem) : TypedItem() {
    private var titleList: List<InvoiceTitleModel> = listOf()
    private var titleSummary: String? = null

    init {
        itemType = 38
    }

    fun setTitleList(titleList: List<InvoiceTitleModel>?) {
        // A null list becomes empty, so hasTitle is false and getTitles returns an empty list.
        this.titleList = titleList ?: listOf()
    }

    fun setTitleSummary(titleSummary: String?) {
        this.titleSummary = titleSummary
    }

    /**
     * The stored list itself is returned, not a copy.
     */
    fun getTitles(): List<InvoiceTitleModel> = titleList

    fun hasTitle(): Boolean = titleList.isNotEmpty()
}
