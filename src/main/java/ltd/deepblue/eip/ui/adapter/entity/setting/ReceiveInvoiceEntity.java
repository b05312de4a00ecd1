/*
 * Holds either a title or a provider item, and getItemType picks HEADER or ROW from isHeader
 * alone. The first constructor leaves item null and the second leaves header null.
 */
package ltd.deepblue.eip.ui.adapter.entity.setting;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/** An entry of the new receive-invoice settings list: a section's title or one provider's row. */
public class ReceiveInvoiceEntity implements MultiItemEntity {
    public static final int HEADER = 1;
    public static final int ROW = 2;

    public final boolean isHeader;
    public final String header;
    public final ReceiveInvoiceProviderItem item;

    /**
     * Called with isHeader false, this builds a ROW entity whose item is null.
     */
    public ReceiveInvoiceEntity(boolean isHeader, String header) {
        this.isHeader = isHeader;
        this.header = header;
        this.item = null;
    }

    public ReceiveInvoiceEntity(ReceiveInvoiceProviderItem item) {
        this.isHeader = false;
        this.header = null;
        this.item = item;
    }

    @Override
    public int getItemType() {
        return isHeader ? HEADER : ROW;
    }
}
