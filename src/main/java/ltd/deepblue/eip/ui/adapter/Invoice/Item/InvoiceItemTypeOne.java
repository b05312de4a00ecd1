/*
 * Invoice entry of type 1 carrying a model, an index, selected and checked flags that start false,
 * and a string key that starts empty.
 */
package ltd.deepblue.eip.ui.adapter.Invoice.Item;

import android.text.TextUtils;

import ltd.deepblue.eip.http.model.invoice.InvoiceItemModel;

public class InvoiceItemTypeOne extends ExpandableInvoiceItem {
    public Boolean selected = false;
    public Boolean checked = false;
    public InvoiceItemModel model;
    public String key = "";
    public int idx;

    public InvoiceItemTypeOne(InvoiceItemModel m, int idx) {
        super();
        model = m;
        this.idx = idx;
        itemType = 1;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof InvoiceItemTypeOne)) return false;
        InvoiceItemTypeOne item = (InvoiceItemTypeOne) o;

        // Matching model Ids make two entries equal even when their keys differ.
        if (model != null && item.model != null) {
            if(model.Id.equals(item.model.Id)) {
                return true;
            }
        }

        // Failing that, equal non-empty keys still match, so entries without models can be
        // compared by key; the default empty key never matches here.
        if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(item.key)) {
            if(key.equals(item.key)) {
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
