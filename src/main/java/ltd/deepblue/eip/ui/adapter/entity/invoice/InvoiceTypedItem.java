package ltd.deepblue.eip.ui.adapter.entity.invoice;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * A row of the search screen; the subclass sets the row type.
 */
public class InvoiceTypedItem implements MultiItemEntity {
    protected int itemType;

    @Override
    public int getItemType() {
        return itemType;
    }
}
