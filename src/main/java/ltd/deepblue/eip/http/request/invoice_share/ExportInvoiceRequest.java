/*
 * Lists the invoice ids to export. Unlike in CreateInvoiceShareRequest, this list starts null.
 */
package ltd.deepblue.eip.http.request.invoice_share;

import java.util.List;
import ltd.deepblue.eip.http.request.base.BaseRequest;

public class ExportInvoiceRequest extends BaseRequest {
    public List<String> InvoiceIds;

    public List<String> getInvoiceIds() { return InvoiceIds; }
    public void setInvoiceIds(List<String> invoiceIds) { InvoiceIds = invoiceIds; }
}
