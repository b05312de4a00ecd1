/*
 * Text-only invoice entry of type 8, which also serves as its level; two entries are equal when
 * their texts match.
 */
package ltd.deepblue.eip.ui.adapter.Invoice.Item;

import android.text.TextUtils;

public class InvoiceItemTypeEight extends ExpandableInvoiceItem {
    public String text = "";
    public String key;
    public int depth = 0;

    /**
     * The same string becomes both the displayed text and the key.
     */
    public InvoiceItemTypeEight(String m) {
        super();
        text = m;
        key = m;
        itemType = 8;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof InvoiceItemTypeEight)) return false;
        InvoiceItemTypeEight item = (InvoiceItemTypeEight) o;

        // Empty or null text on either side, or differing texts, leaves the result to the
        // inherited equals; so "A" against "A" matches here, while "" against "" does not.
        if (!TextUtils.isEmpty(text) && !TextUtils.isEmpty(item.text)) {
            if(text.equals(item.text)) {
                return true;
            }
        }

        return super.equals(o);
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    @Override
    public int getLevel() {
        return itemType;
    }
}
