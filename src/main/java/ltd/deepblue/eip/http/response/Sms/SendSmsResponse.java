/*
 * Adds one String in CaptchaImage to the inherited result fields. CaptchaImage is null until set.
 */
package ltd.deepblue.eip.http.response.Sms;

import ltd.deepblue.eip.http.response.base.ApiResponseBase;

public class SendSmsResponse extends ApiResponseBase {
    public String CaptchaImage;

    public String getCaptchaImage() { return CaptchaImage; }
    public void setCaptchaImage(String captchaImage) { CaptchaImage = captchaImage; }
}
