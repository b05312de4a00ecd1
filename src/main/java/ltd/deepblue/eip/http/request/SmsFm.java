/*
 * Request for a text message code: an account string, an integer flag type and a captcha code.
 * SmsFmBuilder sets only the first two, which leaves CaptchaCode null.
 */
package ltd.deepblue.eip.http.request;

import ltd.deepblue.eip.http.request.base.BaseRequest;

public class SmsFm extends BaseRequest {
    public String Account;
    public int FlagType;
    public String CaptchaCode;

    public String getAccount() { return Account; }
    public void setAccount(String account) { Account = account; }
    public int getFlagType() { return FlagType; }
    public void setFlagType(int flagType) { FlagType = flagType; }
    public String getCaptchaCode() { return CaptchaCode; }
    public void setCaptchaCode(String captchaCode) { CaptchaCode = captchaCode; }
}
