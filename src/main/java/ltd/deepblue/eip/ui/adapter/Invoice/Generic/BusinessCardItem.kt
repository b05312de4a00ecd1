/*
 * TypedItem row with itemType 37, holding a checked flag and a BusinessCard that stays null until
 * a caller assigns it.
 */
package ltd.deepblue.eip.ui.adapter.Invoice.Generic

import ltd.deepblue.eip.http.model.BusinessCard
import ltd.deepblue.eip.http.model.config.UIActionItem

class BusinessCardItem (data:UIActionItem) : TypedItem() {
    var checked: Boolean = false
    var businessCard: BusinessCard? = null
    init {
        itemType = 37
    }
}
