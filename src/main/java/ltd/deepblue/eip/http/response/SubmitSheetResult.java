/*
 * Adds one String in ForwardUrl to the inherited result fields. ForwardUrl is null until set.
 */
package ltd.deepblue.eip.http.response;

import ltd.deepblue.eip.http.response.base.ApiResponseBase;

public class SubmitSheetResult extends ApiResponseBase {
    public String ForwardUrl;

    public String getForwardUrl() { return ForwardUrl; }
    public void setForwardUrl(String forwardUrl) { ForwardUrl = forwardUrl; }
}
