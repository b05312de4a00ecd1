package ltd.deepblue.eip.ui.adapter.Invoice.Generic

import ltd.deepblue.eip.http.model.BusinessCard
import ltd.deepblue.eip.http.model.config.UIActionItem

/**
 * itemType 37. The user's business card, or the prompt to create one when there is none.
 */
class CardItem(val item: UIActionItem) : TypedItem() {
    private var cardList: List<BusinessCard>? = null
    private var cardSummary: String? = null

    init {
        itemType = 37
    }

    fun setCardList(cardList: List<BusinessCard>?) {
        this.cardList = cardList
    }

    fun setCardSummary(cardSummary: String?) {
        this.cardSummary = cardSummary
    }

    fun getCard(): BusinessCard? = cardList?.firstOrNull()

    fun hasCard(): Boolean = getCard() != null
}
