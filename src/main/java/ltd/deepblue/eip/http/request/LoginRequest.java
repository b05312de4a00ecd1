/*
 * Login request carrying a user name, a password, a validation code, an integer login type and a
 * native phone token. The class checks nothing, so any mix of set and unset fields can be sent as
 * it stands.
 */
package ltd.deepblue.eip.http.request;

import ltd.deepblue.eip.http.request.base.BaseRequest;

public class LoginRequest extends BaseRequest {
    public String UserName;
    public String Password;
    public String ValidCode;
    /**
     * A raw int with no constants defined here; an unset request carries 0.
     */
    public int LoginType;
    public String NativePhoneToken;

    public String getUserName() { return UserName; }
    public void setUserName(String userName) { UserName = userName; }
    public String getPassword() { return Password; }
    public void setPassword(String password) { Password = password; }
    public String getValidCode() { return ValidCode; }
    public void setValidCode(String validCode) { ValidCode = validCode; }
    public int getLoginType() { return LoginType; }
    public void setLoginType(int loginType) { LoginType = loginType; }
    public String getNativePhoneToken() { return NativePhoneToken; }
    public void setNativePhoneToken(String nativePhoneToken) { NativePhoneToken = nativePhoneToken; }
}
