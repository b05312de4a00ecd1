package ltd.deepblue.eip.ui.adapter.entity.invoice;

/**
 * The hot words, shown as chips. Type 1.
 */
public class StringListItem extends InvoiceTypedItem {
    public final java.util.List<String> words;

    public StringListItem(java.util.List<String> words) {
        this.words = words;
        itemType = 1;
    }
}
