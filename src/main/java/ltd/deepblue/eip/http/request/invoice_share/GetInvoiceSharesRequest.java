/*
 * Looks up shares keyed by one InvoiceId string rather than by a ShareId.
 */
package ltd.deepblue.eip.http.request.invoice_share;

import ltd.deepblue.eip.http.request.base.BaseRequest;

public class GetInvoiceSharesRequest extends BaseRequest {
    public String InvoiceId;

    public String getInvoiceId() { return InvoiceId; }
    public void setInvoiceId(String invoiceId) { InvoiceId = invoiceId; }
}
