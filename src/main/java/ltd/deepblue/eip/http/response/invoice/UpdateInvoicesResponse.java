/*
 * Adds a list of InvoiceItemModel in Data to the inherited result fields. Data stays null until
 * set.
 */
package ltd.deepblue.eip.http.response.invoice;

import java.util.List;
import ltd.deepblue.eip.http.model.invoice.InvoiceItemModel;
import ltd.deepblue.eip.http.response.base.ApiResponseBase;

public class UpdateInvoicesResponse extends ApiResponseBase {
    public List<InvoiceItemModel> Data;

    public List<InvoiceItemModel> getData() { return Data; }
    public void setData(List<InvoiceItemModel> data) { Data = data; }
}
