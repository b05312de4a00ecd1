/*
 * Carries the InvoiceToken and AlipayAppId strings for fetching invoices. These are the same two
 * fields as CreateInvoiceFromAlipayRequest, without its int InvoiceProperty.
 */
package ltd.deepblue.eip.http.request.invoice;

import ltd.deepblue.eip.http.request.base.BaseRequest;

public class GetAlipayReimInvoicesRequest extends BaseRequest {
    public String InvoiceToken;
    public String AlipayAppId;

    public String getInvoiceToken() { return InvoiceToken; }
    public void setInvoiceToken(String invoiceToken) { InvoiceToken = invoiceToken; }
    public String getAlipayAppId() { return AlipayAppId; }
    public void setAlipayAppId(String alipayAppId) { AlipayAppId = alipayAppId; }
}
