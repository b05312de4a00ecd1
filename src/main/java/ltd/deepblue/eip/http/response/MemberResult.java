/*
 * Adds one UserInfoModel in Data to the inherited result fields, with a getter and setter for it.
 */
package ltd.deepblue.eip.http.response;

import ltd.deepblue.eip.http.response.base.ApiResponseBase;

public class MemberResult extends ApiResponseBase {
    public UserInfoModel Data;

    public UserInfoModel getData() { return Data; }
    public void setData(UserInfoModel data) { Data = data; }
}
