/*
 * Pairs a list of invoice ids with an email address for an export-by-email call. Neither field has
 * an initializer, so both are null until set.
 */
package ltd.deepblue.eip.http.request.invoice;

import java.util.List;
import ltd.deepblue.eip.http.request.base.BaseRequest;

public class ExportInvoiceByEmailRequest extends BaseRequest {
    public List<String> InvoiceIds;
    public String Email;

    public List<String> getInvoiceIds() { return InvoiceIds; }
    public void setInvoiceIds(List<String> invoiceIds) { InvoiceIds = invoiceIds; }
    public String getEmail() { return Email; }
    public void setEmail(String email) { Email = email; }
}
