/*
 * Carries a login result: the access and refresh tokens, the user id, and a new-user flag stored
 * as an int.
 */
package ltd.deepblue.eip.http.response;

import ltd.deepblue.eip.http.response.base.ApiResponseBase;

public class LoginResult extends ApiResponseBase {

    public int IsNewUser;
    public String RefreshToken;
    public String Token;
    public String UserId;

    public int getIsNewUser() {
        return IsNewUser;
    }

    public String getRefreshToken() {
        return RefreshToken;
    }

    public String getToken() {
        return Token;
    }

    public String getUserId() {
        return UserId;
    }

    public void setIsNewUser(int isNewUser) {
        IsNewUser = isNewUser;
    }

    public void setRefreshToken(String refreshToken) {
        RefreshToken = refreshToken;
    }

    public void setToken(String token) {
        Token = token;
    }

    public void setUserId(String userId) {
        UserId = userId;
    }
    /**
     * User has no getter or setter, so it is read and written only as a public field. Its type,
     * UserInfoModel, falls back to UserName when the nickname is blank.
     */
    public UserInfoModel User;
}
