/*
 * Invoice entry of type 4 holding an InvoiceItemModel, its index and a checked flag that starts
 * false.
 */
package ltd.deepblue.eip.ui.adapter.Invoice.Item;

import ltd.deepblue.eip.http.model.invoice.InvoiceItemModel;

public class InvoiceItemTypeFour extends ExpandableInvoiceItem {
    public Boolean checked = false;
    public InvoiceItemModel model;
    public int idx;

    public InvoiceItemTypeFour(InvoiceItemModel m, int idx) {
        super();
        model = m;
        this.idx = idx;
        itemType = 4;
    }
}
