/*
 * Adds a list of OAuthItem in Data to the inherited result fields. Data is null until set.
 */
package ltd.deepblue.eip.http.response.account;

import java.util.List;
import ltd.deepblue.eip.http.model.account.OAuthItem;
import ltd.deepblue.eip.http.response.base.ApiResponseBase;

public class GetAuthsResponse extends ApiResponseBase {
    public List<OAuthItem> Data;

    public List<OAuthItem> getData() { return Data; }
    public void setData(List<OAuthItem> data) { Data = data; }
}
