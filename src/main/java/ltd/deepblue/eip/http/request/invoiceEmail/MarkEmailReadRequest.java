/*
 * Carries EmailIds and the IsRead flag to apply to them. IsRead is false when never set, and
 * EmailIds is null rather than empty.
 */
package ltd.deepblue.eip.http.request.invoiceEmail;

import java.util.List;
import ltd.deepblue.eip.http.request.base.BaseRequest;

public class MarkEmailReadRequest extends BaseRequest {
    public List<String> EmailIds;
    public boolean IsRead;

    public List<String> getEmailIds() { return EmailIds; }
    public void setEmailIds(List<String> emailIds) { EmailIds = emailIds; }
    public boolean getIsRead() { return IsRead; }
    public void setIsRead(boolean isRead) { IsRead = isRead; }
}
