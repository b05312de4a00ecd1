/*
 * Changes only the IsAutoImport setting of the mail account named by Id. The other fields of
 * CreateEmailAccountRequest have no counterpart here.
 */
package ltd.deepblue.eip.http.request.invoiceEmail;

import ltd.deepblue.eip.http.request.base.BaseRequest;

public class UpdateEmailAccountRequest extends BaseRequest {
    public String Id;
    public boolean IsAutoImport;

    public String getId() { return Id; }
    public void setId(String id) { Id = id; }
    public boolean getIsAutoImport() { return IsAutoImport; }
    public void setIsAutoImport(boolean isAutoImport) { IsAutoImport = isAutoImport; }
}
