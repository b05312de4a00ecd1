/*
 * Base for invoice entries that expand into InvoiceItemTypeOne children; the itemType each
 * subclass assigns in its constructor serves as both its view type and its nesting level, so
 * changing one changes the other.
 */
package ltd.deepblue.eip.ui.adapter.Invoice.Item;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

public class ExpandableInvoiceItem extends AbstractExpandableItem<InvoiceItemTypeOne> implements MultiItemEntity {

    protected int itemType;

    @Override
    public int getItemType() {
        return itemType;
    }

    @Override
    public int getLevel() {
        return itemType;
    }
}
