/*
 * Two-method callback: one method receives a list of invoice items, the other a single item with a
 * boolean.
 */
package ltd.deepblue.eip.timer;

import java.util.List;

import ltd.deepblue.eip.http.model.invoice.InvoiceItemModel;

public interface InvoiceItemsListener {
    void onItemsLoaded(List<InvoiceItemModel> items);
    void onItemSelected(InvoiceItemModel item, boolean selected);
}
