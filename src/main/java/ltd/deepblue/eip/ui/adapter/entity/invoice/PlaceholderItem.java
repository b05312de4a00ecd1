package ltd.deepblue.eip.ui.adapter.entity.invoice;

/**
 * The row under the search history that clears it. Type 3.
 */
public class PlaceholderItem extends InvoiceTypedItem {
    public PlaceholderItem() {
        itemType = 3;
    }
}
