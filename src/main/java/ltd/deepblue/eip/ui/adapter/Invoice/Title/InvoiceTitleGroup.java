package ltd.deepblue.eip.ui.adapter.Invoice.Title;

/**
 * A group header of the title list (type 5): the user's own titles or the collected ones, with
 * the titles under it as sub items.
 */
public class InvoiceTitleGroup extends InvoiceTitleBaseItem {
    private final boolean collected;

    public InvoiceTitleGroup(boolean collected) {
        this.collected = collected;
        itemType = 5;
    }

    public boolean isCollected() {
        return collected;
    }

    public int titleCount() {
        return hasSubItem() ? getSubItems().size() : 0;
    }
}
