/*
 * Looks up invoices by a list of ids. The WithDelete flag defaults to false, and its getter uses
 * the name getWithDelete rather than the isX form.
 */
package ltd.deepblue.eip.http.request.invoice;

import java.util.List;
import ltd.deepblue.eip.http.request.base.BaseRequest;

public class GetInvoicesByIdRequest extends BaseRequest {
    public List<String> InvoiceIds;
    public boolean WithDelete;

    public List<String> getInvoiceIds() { return InvoiceIds; }
    public void setInvoiceIds(List<String> invoiceIds) { InvoiceIds = invoiceIds; }
    public boolean getWithDelete() { return WithDelete; }
    public void setWithDelete(boolean withDelete) { WithDelete = withDelete; }
}
