/*
 * Adds one String in Image to the inherited result fields. Image is null until set.
 */
package ltd.deepblue.eip.http.response.Sms;

import ltd.deepblue.eip.http.response.base.ApiResponseBase;

public class CreateImageCaptchaResponse extends ApiResponseBase {
    public String Image;

    public String getImage() { return Image; }
    public void setImage(String image) { Image = image; }
}
