/*
 * Returns a ClientAppCode string alongside the base response fields; the string is null until set.
 */
package ltd.deepblue.eip.http.requestmodel;

import ltd.deepblue.eip.http.response.base.ApiResponseBase;

public class ClientTrackResponse extends ApiResponseBase {
    public String ClientAppCode;

    public String getClientAppCode() { return ClientAppCode; }
    public void setClientAppCode(String clientAppCode) { ClientAppCode = clientAppCode; }
}
