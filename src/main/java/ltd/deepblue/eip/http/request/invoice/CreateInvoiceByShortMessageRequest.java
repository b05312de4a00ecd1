/*
 * Request that creates an invoice from text message content held in Text, together with an integer
 * invoice property that is 0 when unset.
 */
package ltd.deepblue.eip.http.request.invoice;

import ltd.deepblue.eip.http.request.base.BaseRequest;

public class CreateInvoiceByShortMessageRequest extends BaseRequest {
    public String Text;
    public int InvoiceProperty;

    public String getText() { return Text; }
    public void setText(String text) { Text = text; }
    public int getInvoiceProperty() { return InvoiceProperty; }
    public void setInvoiceProperty(int invoiceProperty) { InvoiceProperty = invoiceProperty; }
}
