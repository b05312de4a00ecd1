/*
 * Request to change the account's mobile phone; it carries the new number and a captcha code, both
 * strings that are null until set.
 */
package ltd.deepblue.eip.http.request.account;

import ltd.deepblue.eip.http.request.base.BaseRequest;

public class ChangePhoneRequest extends BaseRequest {
    public String MobilePhone;
    public String CaptchaCode;

    public String getMobilePhone() { return MobilePhone; }
    public void setMobilePhone(String mobilePhone) { MobilePhone = mobilePhone; }
    public String getCaptchaCode() { return CaptchaCode; }
    public void setCaptchaCode(String captchaCode) { CaptchaCode = captchaCode; }
}
