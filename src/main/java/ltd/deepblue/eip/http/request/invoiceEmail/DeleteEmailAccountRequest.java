/*
 * Identifies the mail account to delete by its Id string, which is null until set.
 */
package ltd.deepblue.eip.http.request.invoiceEmail;

import ltd.deepblue.eip.http.request.base.BaseRequest;

public class DeleteEmailAccountRequest extends BaseRequest {
    public String Id;

    public String getId() { return Id; }
    public void setId(String id) { Id = id; }
}
