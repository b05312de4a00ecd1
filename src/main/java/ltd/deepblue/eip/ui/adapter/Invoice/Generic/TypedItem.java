/*
 * Generic list entry whose view type starts at 0 and is set by callers through setItemType;
 * getItemType returns that stored value.
 */
package ltd.deepblue.eip.ui.adapter.Invoice.Generic;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class TypedItem implements MultiItemEntity {

    protected int itemType = 0;

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}
