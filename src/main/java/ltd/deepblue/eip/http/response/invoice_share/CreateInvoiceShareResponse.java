package ltd.deepblue.eip.http.response.invoice_share;

import ltd.deepblue.eip.http.response.base.ApiResponseBase;

public class CreateInvoiceShareResponse extends ApiResponseBase {
    public String ShortMessage;

    public String getShortMessage() { return ShortMessage; }
    public void setShortMessage(String shortMessage) { ShortMessage = shortMessage; }
}
