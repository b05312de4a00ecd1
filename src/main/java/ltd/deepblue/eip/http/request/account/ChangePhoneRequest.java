package ltd.deepblue.eip.http.request.account;

import ltd.deepblue.eip.http.request.base.BaseRequest;

public class ChangePhoneRequest extends BaseRequest {
    public String MobilePhone;
    public String ValidCode;

    public String getMobilePhone() { return MobilePhone; }
    public void setMobilePhone(String mobilePhone) { MobilePhone = mobilePhone; }
    public String getValidCode() { return ValidCode; }
    public void setValidCode(String validCode) { ValidCode = validCode; }
}
