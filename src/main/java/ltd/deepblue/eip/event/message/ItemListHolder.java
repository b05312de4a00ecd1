/*
 * Carries a public list of invoice items, null until assigned.
 */
package ltd.deepblue.eip.event.message;

import java.util.List;

import ltd.deepblue.eip.http.model.invoice.InvoiceItemModel;

public class ItemListHolder {

    public List<InvoiceItemModel> items;

}
