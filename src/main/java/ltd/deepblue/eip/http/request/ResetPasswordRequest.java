/*
 * Password reset request with a phone number, a new password, a separate confirmation password, a
 * validation code and an integer flag type. Nothing here compares Password with CfmPassword; the
 * two are carried side by side as given.
 */
package ltd.deepblue.eip.http.request;

import ltd.deepblue.eip.http.request.base.BaseRequest;

public class ResetPasswordRequest extends BaseRequest {
    public String MobilePhone;
    public String Password;
    public String CfmPassword;
    public String ValidCode;
    /**
     * A raw int with no constants in this class; it is 0 when unset.
     */
    public int FlagType;

    public String getMobilePhone() { return MobilePhone; }
    public void setMobilePhone(String mobilePhone) { MobilePhone = mobilePhone; }
    public String getPassword() { return Password; }
    public void setPassword(String password) { Password = password; }
    public String getCfmPassword() { return CfmPassword; }
    public void setCfmPassword(String cfmPassword) { CfmPassword = cfmPassword; }
    public String getValidCode() { return ValidCode; }
    public void setValidCode(String validCode) { ValidCode = validCode; }
    public int getFlagType() { return FlagType; }
    public void setFlagType(int flagType) { FlagType = flagType; }
}
