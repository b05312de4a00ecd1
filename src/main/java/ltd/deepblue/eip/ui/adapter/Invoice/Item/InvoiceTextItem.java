/*
 * Titled invoice entry of type 0 whose equality is decided by its title key.
 */
package ltd.deepblue.eip.ui.adapter.Invoice.Item;

import android.text.TextUtils;

public class InvoiceTextItem extends ExpandableInvoiceItem {
    public Boolean selected = false;
    public String key = "";

    public InvoiceTextItem(String title) {
        super();
        // Because getLevel returns itemType, type 0 also gives this entry level 0.
        itemType = 0;
        this.key = title;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof InvoiceTextItem)) return false;
        InvoiceTextItem item = (InvoiceTextItem) o;

        // Equal non-empty keys match; a null or empty title, or differing titles, leave the
        // decision to the inherited equals.
        if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(item.key)) {
            if(key.equals(item.key)) {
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
