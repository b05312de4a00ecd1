/*
 * Invoice entry of type 7 that carries an InvoiceItemModel and an index, both stored exactly as
 * the constructor receives them.
 */
package ltd.deepblue.eip.ui.adapter.Invoice.Item;

import ltd.deepblue.eip.http.model.invoice.InvoiceItemModel;

public class InvoiceItemTypeSeven extends ExpandableInvoiceItem {
    public InvoiceItemModel model;
    public int idx;

    public InvoiceItemTypeSeven(InvoiceItemModel m, int idx) {
        super();
        model = m;
        this.idx = idx;
        itemType = 7;
    }
}
