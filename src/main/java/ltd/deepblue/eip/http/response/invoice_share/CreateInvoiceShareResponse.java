/*
 * Adds three values to the inherited result fields: a short message, a ThirdShare and an
 * InvoiceShare in Data. Only ShortMessage has both a getter and a setter.
 */
package ltd.deepblue.eip.http.response.invoice_share;

import ltd.deepblue.eip.http.model.invoice_share.ThirdShare;
import ltd.deepblue.eip.http.model.invoiceshare.InvoiceShare;
import ltd.deepblue.eip.http.response.base.ApiResponseBase;

public class CreateInvoiceShareResponse extends ApiResponseBase {
    public String ShortMessage;
    /**
     * Has no accessors, so it is read and written only through this public field. Data below has a
     * getter but no setter.
     */
    public ThirdShare ThirdShare;
    public InvoiceShare Data;

    public InvoiceShare getData() { return Data; }

    public String getShortMessage() { return ShortMessage; }
    public void setShortMessage(String shortMessage) { ShortMessage = shortMessage; }
}
