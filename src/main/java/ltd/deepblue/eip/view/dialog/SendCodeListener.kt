/*
 * Sends the SMS request with the trimmed captcha text and acts on the result code in onNext.
 * onSuccess is left empty, so onNext handles every response. Code 1008 reloads the captcha image
 * from the response, shows a toast, clears the input and keeps the dialog open. Code 1000 closes
 * the dialog and starts the timer. Any other code closes the dialog and passes the message to
 * onError.
 */
package ltd.deepblue.eip.view.dialog

import android.content.Context
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import ltd.deepblue.eip.http.request.SmsFm
import ltd.deepblue.eip.http.response.Sms.SendSmsResponse
import ltd.deepblue.eip.http.observer.LoadingObserver
import ltd.deepblue.eip.api.SmsApi
import ltd.deepblue.eip.util.LoginTransformers
import ltd.deepblue.eip.util.ToastUtils
import ltd.deepblue.eip.util.VerifyCodeTimer
import ltd.deepblue.eip.utils.glide.ImageLoader

/**
 * Sends the SMS with the entered captcha: 1000 starts the countdown,
 * 1008 means a wrong captcha and shows the new captcha image.
 */
internal class SendCodeListener constructor(
    private val fm: SmsFm,
    private val text: EditText,
    private val dialog: DialogBuilderResult,
    private val timer: VerifyCodeTimer,
    private val imageView: ImageView,
    private val context: Context
): View.OnClickListener {

    override fun onClick(v: View?) {
        val s = text.text.toString()
        // This writes into the shared request object, so each click overwrites the previous
        // captcha; " ab " is sent as "ab".
        fm.CaptchaCode = s.trim()
        SmsApi.sendSms(fm)
            .compose(LoginTransformers.ioToMainTransformer())
            .subscribe(object : LoadingObserver<SendSmsResponse>(context) {
                override fun onNext(response: SendSmsResponse) {
                    when (response.ResCode) {
                        1008 -> {
                            ImageLoader.loadUrl(imageView, response.CaptchaImage)
                            ToastUtils.getInstance().show("验证码错误")
                            // Clearing the field also disables the send button, because
                            // ButtonStateWatcher on this field sees empty text.
                            text.setText(null)
                            dismissLoading()
                        }
                        1000 -> {
                            dialog.dismiss()
                            timer.start()
                        }
                        else -> {
                            dialog.dismiss()
                            onError(response.Msg)
                        }
                    }
                    // This runs after every branch, so loading is dismissed on each result; in the
                    // 1008 case it is called twice.
                    dismissLoading()
                }

                override fun onSuccess(res: SendSmsResponse?) {}
            })
    }
}
