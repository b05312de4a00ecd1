/*
 * Fetches a new image captcha on each click and shows it in the image view given at construction.
 * The request is composed with LoginTransformers.ioToMainTransformer before subscribing.
 */
package ltd.deepblue.eip.view.dialog

import android.view.View
import android.widget.ImageView
import ltd.deepblue.eip.http.request.base.BaseRequest
import ltd.deepblue.eip.http.response.Sms.CreateImageCaptchaResponse
import ltd.deepblue.eip.api2.SmsApi
import ltd.deepblue.eip.http.observer.BaseObserver
import ltd.deepblue.eip.util.LoginTransformers
import ltd.deepblue.eip.utils.glide.ImageLoader

/**
 * Loads a new captcha image when the image is tapped.
 */
internal class CaptchaRefreshListener(
    private val imageView: ImageView
) : View.OnClickListener {

    override fun onClick(v: View?) {
        SmsApi.getService()
            .createImageCaptcha(BaseRequest())
            .compose(LoginTransformers.ioToMainTransformer())
            .subscribe(object : BaseObserver<CreateImageCaptchaResponse>() {
                override fun onSuccess(res: CreateImageCaptchaResponse?) {
                    // A null response passes a null URL to ImageLoader; only onSuccess is
                    // overridden, so every other outcome is left to BaseObserver.
                    ImageLoader.loadUrl(imageView, res?.Image)
                }
            })
    }
}
