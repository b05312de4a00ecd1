/*
 * Invoice entry of type 9 holding a model and an index; two such entries are equal when both
 * models carry the same Id.
 */
package ltd.deepblue.eip.ui.adapter.Invoice.Item;

import ltd.deepblue.eip.http.model.invoice.InvoiceItemModel;

public class InvoiceItemTypeNine extends ExpandableInvoiceItem {
    public InvoiceItemModel model;
    public int idx;

    public InvoiceItemTypeNine(InvoiceItemModel m, int idx) {
        super();
        model = m;
        this.idx = idx;
        itemType = 9;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof InvoiceItemTypeNine)) return false;
        InvoiceItemTypeNine item = (InvoiceItemTypeNine) o;

        // If either model is null, or the Ids differ, the result comes from the inherited equals.
        if (model != null && item.model != null) {
            if(model.Id.equals(item.model.Id)) {
                return true;
            }
        }

        return super.equals(o);
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}
