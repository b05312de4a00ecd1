/*
 * Request carrying a partial name string to search invoice titles by; the string is null until
 * set.
 */
package ltd.deepblue.eip.http.request.InvoiceTitle;

import ltd.deepblue.eip.http.request.base.BaseRequest;

public class SearchInvoiceTitlesRequest extends BaseRequest {
    public String PartialName;

    public String getPartialName() { return PartialName; }
    public void setPartialName(String partialName) { PartialName = partialName; }
}
