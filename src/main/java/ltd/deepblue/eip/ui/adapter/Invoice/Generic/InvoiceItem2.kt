/*
 * TypedItem row with itemType 12 that pairs an image URL with a list of MomentItem, both fixed at
 * construction.
 */
package ltd.deepblue.eip.ui.adapter.Invoice.Generic

import ltd.deepblue.eip.http.model.config.MomentItem

class InvoiceItem2 (imgUrl:String,listMomentItem:List<MomentItem>): TypedItem() {
    val imgUrl:String
    val listMomentItem:List<MomentItem>
    init {
        itemType = 12
        this.imgUrl=imgUrl
        this.listMomentItem=listMomentItem
    }
}
