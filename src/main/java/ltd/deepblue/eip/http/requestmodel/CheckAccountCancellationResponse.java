package ltd.deepblue.eip.http.requestmodel;

import java.util.List;
import ltd.deepblue.eip.http.response.base.ApiResponseBase;

/** Whether the account can be cancelled, with the conditions checked (Status 0 = passed). */
public class CheckAccountCancellationResponse extends ApiResponseBase {
    public boolean CanCancel;
    public List<Condition> Data;

    public static class Condition {
        public String Title;
        public String Description;
        public int Status;
    }
}
