/*
 * Adds one UserInfoModel to the inherited result fields. It sits in a field named User rather than
 * Data.
 */
package ltd.deepblue.eip.http.response.account;

import ltd.deepblue.eip.http.response.UserInfoModel;
import ltd.deepblue.eip.http.response.base.ApiResponseBase;

public class ChangePhoneResponse extends ApiResponseBase {
    public UserInfoModel User;

    public UserInfoModel getUser() { return User; }
    public void setUser(UserInfoModel user) { User = user; }
}
