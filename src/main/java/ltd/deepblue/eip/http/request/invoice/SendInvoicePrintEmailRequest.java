/*
 * Sends an existing print, identified by PrintId, to the Email address. Both are strings that stay
 * null until set.
 */
package ltd.deepblue.eip.http.request.invoice;

import ltd.deepblue.eip.http.request.base.BaseRequest;

public class SendInvoicePrintEmailRequest extends BaseRequest {
    public String PrintId;
    public String Email;

    public String getPrintId() { return PrintId; }
    public void setPrintId(String printId) { PrintId = printId; }
    public String getEmail() { return Email; }
    public void setEmail(String email) { Email = email; }
}
