/*
 * Request that looks up an invoice title's details by a code and a partial name; both are strings
 * and stay null until set.
 */
package ltd.deepblue.eip.http.request.InvoiceTitle;

import ltd.deepblue.eip.http.request.base.BaseRequest;

public class SearchInvoiceTitleDetailRequest extends BaseRequest {
    public String Code;
    public String PartialName;

    public String getCode() { return Code; }
    public void setCode(String code) { Code = code; }
    public String getPartialName() { return PartialName; }
    public void setPartialName(String partialName) { PartialName = partialName; }
}
