package ltd.deepblue.eip.http.response.invoice_share;

import ltd.deepblue.eip.http.response.base.ApiResponseBase;

public class GetInvoiceShareResponse extends ApiResponseBase {
}
