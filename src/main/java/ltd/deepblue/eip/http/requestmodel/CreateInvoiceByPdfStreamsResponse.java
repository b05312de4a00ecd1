/*
 * Returns the invoices as a list of InvoiceItemModel in Data. The list is null until set rather
 * than empty.
 */
package ltd.deepblue.eip.http.requestmodel;

import java.util.List;
import ltd.deepblue.eip.http.model.invoice.InvoiceItemModel;
import ltd.deepblue.eip.http.response.base.ApiResponseBase;

public class CreateInvoiceByPdfStreamsResponse extends ApiResponseBase {
    public List<InvoiceItemModel> Data;

    public List<InvoiceItemModel> getData() { return Data; }
    public void setData(List<InvoiceItemModel> data) { Data = data; }
}
