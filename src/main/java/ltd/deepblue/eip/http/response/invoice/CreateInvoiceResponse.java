/*
 * Adds one CreateInvoiceItem in Data to the inherited result fields, with a getter and setter for
 * it.
 */
package ltd.deepblue.eip.http.response.invoice;

import ltd.deepblue.eip.http.model.invoice.CreateInvoiceItem;
import ltd.deepblue.eip.http.response.base.ApiResponseBase;

public class CreateInvoiceResponse extends ApiResponseBase {
    public CreateInvoiceItem Data;

    public CreateInvoiceItem getData() { return Data; }
    public void setData(CreateInvoiceItem data) { Data = data; }
}
