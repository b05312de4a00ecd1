/*
 * Lists the ids of the mail items to delete. The list is null until set, not empty.
 */
package ltd.deepblue.eip.http.request.invoiceEmail;

import java.util.List;
import ltd.deepblue.eip.http.request.base.BaseRequest;

public class DeleteEmailsRequest extends BaseRequest {
    public List<String> EmailIds;

    public List<String> getEmailIds() { return EmailIds; }
    public void setEmailIds(List<String> emailIds) { EmailIds = emailIds; }
}
