/*
 * Wraps one page of InvoiceItemModel in a PageData object held in Data, answering the PageIndex
 * and PageSize of GetFamilyInvoicesRequest.
 */
package ltd.deepblue.eip.http.requestmodel;

import ltd.deepblue.eip.http.model.invoice.InvoiceItemModel;
import ltd.deepblue.eip.http.response.base.ApiResponseBase;
import ltd.deepblue.eip.http.response.base.PageData;

public class GetFamilyInvoicesResponse extends ApiResponseBase {
    public PageData<InvoiceItemModel> Data;

    public PageData<InvoiceItemModel> getData() { return Data; }
    public void setData(PageData<InvoiceItemModel> data) { Data = data; }
}
