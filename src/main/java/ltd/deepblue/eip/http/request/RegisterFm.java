/*
 * Registration form sent as a request: a mobile phone number, a password and a validation code,
 * all strings that stay null until set.
 */
package ltd.deepblue.eip.http.request;

import ltd.deepblue.eip.http.request.base.BaseRequest;

public class RegisterFm extends BaseRequest {
    public String MobilePhone;
    public String Password;
    public String ValidCode;

    public String getMobilePhone() { return MobilePhone; }
    public void setMobilePhone(String mobilePhone) { MobilePhone = mobilePhone; }
    public String getPassword() { return Password; }
    public void setPassword(String password) { Password = password; }
    public String getValidCode() { return ValidCode; }
    public void setValidCode(String validCode) { ValidCode = validCode; }
}
