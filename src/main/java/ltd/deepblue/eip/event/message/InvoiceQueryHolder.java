/*
 * Groups a list of invoice items with a GetInvoicesRequest in public fields that stay null until
 * assigned.
 */
package ltd.deepblue.eip.event.message;

import java.util.List;

import ltd.deepblue.eip.http.model.invoice.InvoiceItemModel;
import ltd.deepblue.eip.http.request.invoice.GetInvoicesRequest;

public class InvoiceQueryHolder {
    public List<InvoiceItemModel> items;
    public GetInvoicesRequest request;
}
