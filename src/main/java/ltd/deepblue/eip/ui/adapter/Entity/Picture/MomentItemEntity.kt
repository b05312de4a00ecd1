/*
 * Same MomentItem wrapper as MomentEntity, but tagged with itemType 2 instead of 4.
 */
package ltd.deepblue.eip.ui.adapter.Entity.Picture

import ltd.deepblue.eip.http.model.config.MomentItem

class MomentItemEntity(data: MomentItem) : PictureItem() {
    val momentItem: MomentItem

    init {
        this.momentItem = data
        itemType = 2
    }
}
