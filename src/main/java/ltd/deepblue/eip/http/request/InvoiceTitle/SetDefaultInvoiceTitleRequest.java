/*
 * Request that names, by its string Id, the invoice title to make the default.
 */
package ltd.deepblue.eip.http.request.InvoiceTitle;

import ltd.deepblue.eip.http.request.base.BaseRequest;

public class SetDefaultInvoiceTitleRequest extends BaseRequest {
    public String Id;

    public String getId() { return Id; }
    public void setId(String id) { Id = id; }
}
