/*
 * Adds a list of InvoiceTitleItem in Items to the inherited result fields. Items is null until
 * set.
 */
package ltd.deepblue.eip.http.response.InvoiceTitle;

import java.util.List;
import ltd.deepblue.eip.http.model.InvoiceTitle.InvoiceTitleItem;
import ltd.deepblue.eip.http.response.base.ApiResponseBase;

public class SearchInvoiceTitlesResponse extends ApiResponseBase {
    public List<InvoiceTitleItem> Items;

    public List<InvoiceTitleItem> getItems() { return Items; }
    public void setItems(List<InvoiceTitleItem> items) { Items = items; }
}
