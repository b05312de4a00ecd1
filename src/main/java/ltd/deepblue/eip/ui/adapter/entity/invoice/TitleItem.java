package ltd.deepblue.eip.ui.adapter.entity.invoice;

/**
 * A section title of the search hints. Type 0.
 */
public class TitleItem extends InvoiceTypedItem {
    public final String title;

    public TitleItem(String title) {
        this.title = title;
        itemType = 0;
    }
}
