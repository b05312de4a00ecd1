package ltd.deepblue.eip.http.response.invoice_share;

import ltd.deepblue.eip.http.model.invoice_share.ThirdShare;
import ltd.deepblue.eip.http.response.base.ApiResponseBase;

public class ExportInvoiceResponse extends ApiResponseBase {
    /** The link, title and text to share the exported invoices with. */
    public ThirdShare ThirdShare;
}
