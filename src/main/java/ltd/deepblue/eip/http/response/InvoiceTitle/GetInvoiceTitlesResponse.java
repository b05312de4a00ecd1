/*
 * Adds a list of InvoiceTitleModel in Titles to the inherited result fields. Titles is null until
 * set, unlike the Folders list elsewhere, which starts empty.
 */
package ltd.deepblue.eip.http.response.InvoiceTitle;

import java.util.List;
import ltd.deepblue.eip.http.model.InvoiceTitle.InvoiceTitleModel;
import ltd.deepblue.eip.http.response.base.ApiResponseBase;

public class GetInvoiceTitlesResponse extends ApiResponseBase {
    public List<InvoiceTitleModel> Titles;

    public List<InvoiceTitleModel> getTitles() { return Titles; }
    public void setTitles(List<InvoiceTitleModel> titles) { Titles = titles; }
}
