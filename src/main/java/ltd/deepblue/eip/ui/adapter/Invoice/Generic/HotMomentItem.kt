/*
 * Holds a list of MomentItem as one TypedItem row tagged with itemType 20, stored as the given
 * reference.
 */
package ltd.deepblue.eip.ui.adapter.Invoice.Generic

import ltd.deepblue.eip.http.model.config.MomentItem

class HotMomentItem(data: ArrayList<MomentItem>) : TypedItem(){
    val moments: ArrayList<MomentItem>

    init {
        itemType = 20
        this.moments = data
    }
}
