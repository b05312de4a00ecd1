package ltd.deepblue.eip.http.requestmodel;

import ltd.deepblue.eip.http.response.base.ApiResponseBase;

public class GetEmailSummaryResponse extends ApiResponseBase {
    /** How many users have an invoice mailbox, and how many invoices reached them by mail. */
    public long UserCount;
    public long InvoiceCount;
}
