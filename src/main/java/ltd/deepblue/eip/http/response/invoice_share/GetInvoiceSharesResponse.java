/*
 * Response body listing invoice shares in Data, without their invoices, beside the fields of
 * ApiResponseBase.
 */
package ltd.deepblue.eip.http.response.invoice_share;

import java.util.List;

import ltd.deepblue.eip.http.model.invoiceshare.InvoiceShare;
import ltd.deepblue.eip.http.response.base.ApiResponseBase;

public class GetInvoiceSharesResponse extends ApiResponseBase {
    public List<InvoiceShare> Data;
}
