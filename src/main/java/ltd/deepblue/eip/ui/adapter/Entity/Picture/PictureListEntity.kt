/*
 * Holds a list of PictureBean as one PictureItem row, tagged with itemType 1 at construction.
 */
package ltd.deepblue.eip.ui.adapter.Entity.Picture

import ltd.deepblue.eip.http.model.config.PictureBean

class PictureListEntity(data: List<PictureBean>) : PictureItem() {
    val pictures: List<PictureBean>

    init {
        this.pictures = data
        itemType = 1
    }
}
