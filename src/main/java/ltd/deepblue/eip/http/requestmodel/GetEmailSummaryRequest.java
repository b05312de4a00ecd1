/*
 * Carries one Update flag for the summary request, which is false when the setter is never called.
 */
package ltd.deepblue.eip.http.requestmodel;

import ltd.deepblue.eip.http.request.base.BaseRequest;

public class GetEmailSummaryRequest extends BaseRequest {
    public boolean Update;

    public boolean getUpdate() { return Update; }
    public void setUpdate(boolean update) { Update = update; }
}
