/*
 * Adds one PhotoInvoiceItemModel in Data to the inherited result fields. Data is null until set.
 */
package ltd.deepblue.eip.http.response.invoice;

import ltd.deepblue.eip.http.model.invoice.PhotoInvoiceItemModel;
import ltd.deepblue.eip.http.response.base.ApiResponseBase;

public class CreateInvoiceResponse1 extends ApiResponseBase {
    public PhotoInvoiceItemModel Data;

    public PhotoInvoiceItemModel getData() { return Data; }
    public void setData(PhotoInvoiceItemModel data) { Data = data; }
}
