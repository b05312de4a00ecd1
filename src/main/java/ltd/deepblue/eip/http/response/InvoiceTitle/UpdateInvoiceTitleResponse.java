/*
 * Adds one InvoiceTitleModel in Data to the inherited result fields. Data can be read and set
 * through its accessors.
 */
package ltd.deepblue.eip.http.response.InvoiceTitle;

import ltd.deepblue.eip.http.model.InvoiceTitle.InvoiceTitleModel;
import ltd.deepblue.eip.http.response.base.ApiResponseBase;

public class UpdateInvoiceTitleResponse extends ApiResponseBase {
    public InvoiceTitleModel Data;

    public InvoiceTitleModel getData() { return Data; }
    public void setData(InvoiceTitleModel data) { Data = data; }
}
