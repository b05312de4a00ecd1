/*
 * Adds one OAuthItem in Data to the inherited result fields, with a getter and setter for it.
 */
package ltd.deepblue.eip.http.response.account;

import ltd.deepblue.eip.http.model.account.OAuthItem;
import ltd.deepblue.eip.http.response.base.ApiResponseBase;

public class BindAuthResponse extends ApiResponseBase {
    public OAuthItem Data;

    public OAuthItem getData() { return Data; }
    public void setData(OAuthItem data) { Data = data; }
}
