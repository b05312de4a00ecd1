/*
 * Invoice entry of type 2 that keeps no data; the constructor does not store its arguments.
 */
package ltd.deepblue.eip.ui.adapter.Invoice.Item;

import ltd.deepblue.eip.http.model.invoice.InvoiceItemModel;

public class InvoiceItemTypeTwo extends ExpandableInvoiceItem {

    public InvoiceItemTypeTwo(InvoiceItemModel m, int idx) {
        super();
        itemType = 2;
    }
}
