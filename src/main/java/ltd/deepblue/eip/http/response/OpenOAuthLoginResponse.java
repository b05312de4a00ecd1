/*
 * Holds the outcome of an OAuth login: a re-login flag with its code, a token and the user record.
 * Token and User are public fields declared after their getters, and each of the four fields has a
 * plain getter and setter.
 */
package ltd.deepblue.eip.http.response;

import ltd.deepblue.eip.http.response.base.ApiResponseBase;

public class OpenOAuthLoginResponse extends ApiResponseBase {
    public boolean NeedReLogin;
    public String ReLoginCode;

    public boolean getNeedReLogin() {
        return NeedReLogin;
    }

    public String getReLoginCode() {
        return ReLoginCode;
    }

    public String getToken() {
        return Token;
    }

    public UserItem getUser() {
        return User;
    }

    public String Token;
    public UserItem User;

    public void setNeedReLogin(boolean needReLogin) {
        NeedReLogin = needReLogin;
    }

    public void setReLoginCode(String reLoginCode) {
        ReLoginCode = reLoginCode;
    }

    public void setToken(String token) {
        Token = token;
    }

    public void setUser(UserItem user) {
        User = user;
    }

}
