package ltd.deepblue.eip.http.response.InvoiceTitle;

import java.util.List;
import ltd.deepblue.eip.http.model.InvoiceTitle.InvoiceTitleModel;
import ltd.deepblue.eip.http.response.base.ApiResponseBase;

public class SearchInvoiceTitlesResponse extends ApiResponseBase {
    public List<InvoiceTitleModel> Items;

    public List<InvoiceTitleModel> getItems() { return Items; }
    public void setItems(List<InvoiceTitleModel> items) { Items = items; }
}
