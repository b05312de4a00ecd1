/*
 * Adds a list of UpdateInvoiceResponse in Data. Each element carries its own ResCode, so isSuccess
 * can be checked per item as well as for the whole batch.
 */
package ltd.deepblue.eip.http.response.invoice;

import java.util.List;
import ltd.deepblue.eip.http.response.base.ApiResponseBase;

public class BatchUpdateInvoiceResponse extends ApiResponseBase {
    public List<UpdateInvoiceResponse> Data;

    public List<UpdateInvoiceResponse> getData() { return Data; }
    public void setData(List<UpdateInvoiceResponse> data) { Data = data; }
}
