/*
 * Base for invoice-title list entries that can expand into other title entries; subclasses set the
 * view type in their constructors, while getLevel always reports 0.
 */
package ltd.deepblue.eip.ui.adapter.Invoice.Title;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

public class InvoiceTitleBaseItem extends AbstractExpandableItem<InvoiceTitleBaseItem> implements MultiItemEntity {

    protected int itemType = 0;

    @Override
    public int getItemType() {
        return itemType;
    }

    @Override
    public int getLevel() {
        return 0;
    }
}
