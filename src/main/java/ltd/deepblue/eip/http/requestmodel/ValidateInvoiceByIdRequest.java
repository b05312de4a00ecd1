/*
 * Request body naming the single invoice, by its InvoiceId, that the server should validate.
 */
package ltd.deepblue.eip.http.requestmodel;

import ltd.deepblue.eip.http.request.base.BaseRequest;

public class ValidateInvoiceByIdRequest extends BaseRequest {
    public String InvoiceId;

    public String getInvoiceId() {
        return InvoiceId;
    }

    public void setInvoiceId(String invoiceId) {
        InvoiceId = invoiceId;
    }
}
