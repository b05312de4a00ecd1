package ltd.deepblue.eip.ui.adapter.entity.invoice;

import ltd.deepblue.eip.http.model.invoice.InvoiceItemModel;

/**
 * One invoice found by the search, with its index in the results. Type 4.
 */
public class InvoiceItem2 extends InvoiceTypedItem {
    public final InvoiceItemModel model;
    public final int index;

    public InvoiceItem2(InvoiceItemModel model, int index) {
        this.model = model;
        this.index = index;
        itemType = 4;
    }
}
