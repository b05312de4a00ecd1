/*
 * Adds a list of EmailBodyInfo in Data to the inherited result fields. Data is null until set.
 */
package ltd.deepblue.eip.http.response.invoiceEmail;

import java.util.List;
import ltd.deepblue.eip.http.model.email.EmailBodyInfo;
import ltd.deepblue.eip.http.response.base.ApiResponseBase;

public class GetEmailsResponse extends ApiResponseBase {
    public List<EmailBodyInfo> Data;

    public List<EmailBodyInfo> getData() { return Data; }
    public void setData(List<EmailBodyInfo> data) { Data = data; }
}
