/*
 * Names the invoices to restore either by a single InvoiceId or by a list of Ids.
 * RestoreInvoicesRequestBuilder sets only Ids, which leaves InvoiceId null.
 */
package ltd.deepblue.eip.http.request.invoice;

import java.util.List;
import ltd.deepblue.eip.http.request.base.BaseRequest;

public class RestoreInvoicesRequest extends BaseRequest {
    public String InvoiceId;
    public List<String> Ids;

    public String getInvoiceId() { return InvoiceId; }
    public void setInvoiceId(String invoiceId) { InvoiceId = invoiceId; }
    public List<String> getIds() { return Ids; }
    public void setIds(List<String> ids) { Ids = ids; }
}
