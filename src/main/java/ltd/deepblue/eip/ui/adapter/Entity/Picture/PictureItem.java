/*
 * Base entry for a multi-type list; subclasses overwrite itemType, which starts at 0 and is
 * returned as the view type.
 */
package ltd.deepblue.eip.ui.adapter.Entity.Picture;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class PictureItem implements MultiItemEntity {

    protected int itemType = 0;

    @Override
    public int getItemType() {
        return itemType;
    }
}
