/*
 * Wraps a MomentItem as a PictureItem row whose itemType is fixed at 4.
 */
package ltd.deepblue.eip.ui.adapter.Entity.Picture

import ltd.deepblue.eip.http.model.config.MomentItem

class MomentEntity (data: MomentItem) : PictureItem(){
    val momentItem: MomentItem

    init {
        this.momentItem = data
        itemType = 4
    }
}
