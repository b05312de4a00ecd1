/*
 * Stores one past search string and marks the row with type 2.
 */
package ltd.deepblue.eip.ui.adapter.entity.invoice;

/**
 * One past search. Type 2.
 */
public class TextItem extends InvoiceTypedItem {
    public final String text;

    public TextItem(String text) {
        this.text = text;
        itemType = 2;
    }
}
