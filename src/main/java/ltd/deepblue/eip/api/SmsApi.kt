/*
 * Sends SMS verification requests. Each send first fetches a protection token, signs it and only
 * then posts the SMS form with that token. sendSmsWithCountdown starts a countdown on the button
 * before sending, resets the button when the send is refused or fails, and hands the subscription
 * to the enclosing BasicAnimActivity if one is found. The two base-request methods call the api2
 * SmsApi service, and a successful reply stores the current wall-clock time in SystemConfig.
 */
package ltd.deepblue.eip.api

import android.content.Context
import android.content.ContextWrapper
import android.os.SystemClock
import android.widget.TextView
import io.reactivex.Observable
import io.reactivex.functions.Function
import com.orhanobut.logger.Logger
import ltd.deepblue.eip.api2.ProtectionApi
import ltd.deepblue.eip.http.observer.BaseObserver
import ltd.deepblue.eip.http.request.ApiProtection.GetProtectionTokenRequest
import ltd.deepblue.eip.http.request.SmsFm
import ltd.deepblue.eip.http.request.base.BaseRequest
import ltd.deepblue.eip.http.response.ApiProtection.GetProtectionTokenResponse
import ltd.deepblue.eip.http.response.Sms.SendSmsResponse
import ltd.deepblue.eip.http.response.base.ApiResponseBase
import ltd.deepblue.eip.ui.activity.base.BasicAnimActivity
import ltd.deepblue.eip.util.LoginTransformers
import ltd.deepblue.eip.util.ToastUtils
import ltd.deepblue.eip.util.VerifyCodeTimer
import ltd.deepblue.eip.config.SystemConfig
import ltd.deepblue.eip.protection.signing.ProtectionTokenSigner
import ltd.deepblue.eip.view.dialog.VerificationCodeDialog

object SmsApi {
    /**
     * Each call makes a new PrefetchCallback, so no observer is shared between subscriptions.
     */
    private fun newSendCallback(): BaseObserver<ApiResponseBase> {
        return PrefetchCallback()
    }

    /**
     * SmsSendMapper runs only after a token response arrives; under flatMap, an error from the
     * token request ends the stream and no SMS is sent.
     */
    fun sendSms(smsFm: SmsFm): Observable<SendSmsResponse> {
        return ProtectionApi.getService().getProtectionToken(GetProtectionTokenRequest())
            .flatMap(SmsSendMapper(smsFm))
    }

    /**
     * Subscribes with no scheduler transform, and subscribe with an observer returns nothing, so
     * no handle to the request is kept here.
     */
    fun sendBaseRequest() {
        ltd.deepblue.eip.api2.SmsApi.getService().getInvoice(BaseRequest())
            .subscribe(newSendCallback())
    }

    /**
     * Same request as sendBaseRequest, but passed through LoginTransformers.ioToMainTransformer
     * before subscribing.
     */
    fun sendBaseRequestWithTransform() {
        ltd.deepblue.eip.api2.SmsApi.getService().getInvoice(BaseRequest())
            .compose(LoginTransformers.ioToMainTransformer())
            .subscribe(newSendCallback())
    }

    /**
     * Walks the ContextWrapper chain through baseContext until it reaches a BasicAnimActivity; a
     * null context or a context that is not a wrapper ends the walk with null. Example: a wrapper
     * around the activity returns the activity after one step.
     */
    private fun findAnimActivity(context: Context?): BasicAnimActivity? {
        if (context == null) {
            return null
        }
        if (context is BasicAnimActivity) {
            return context
        }
        if (context is ContextWrapper) {
            return findAnimActivity(context.baseContext)
        }
        return null
    }

    fun sendSmsWithCountdown(smsRequest: SmsFm, btnGetCode: TextView): VerifyCodeTimer {
        val animActivity = findAnimActivity(
            btnGetCode.context
        )
        // The timer starts before the request is built, so the button counts down while the token
        // and send calls run.
        val timer = VerifyCodeTimer(btnGetCode)
        val toast = ToastUtils.getInstance()
        timer.start()
        val observable = sendSms(smsRequest)
            .compose(LoginTransformers.ioToMainTransformer())
        val observer: BaseObserver<SendSmsResponse> =
            object : BaseObserver<SendSmsResponse>() {
                override fun onFinished() {
                    super.onFinished()
                    // Reached only when the send failed (onNext does not call it): the button is
                    // reset, as for a refused code.
                    timer.cancel()
                    btnGetCode.isClickable = true
                    btnGetCode.isEnabled = true
                    btnGetCode.text = "获取验证码"
                }

                override fun onNext(response: SendSmsResponse) {
                    // ResCode 1000 leaves the countdown running; 1008 resets the button and opens
                    // a captcha dialog with the response's CaptchaImage and the same request; any
                    // other code resets the button and shows Msg.
                    when (response.ResCode) {
                        1000 -> toast.show("获取验证码成功!")
                        1008 -> {
                            timer.cancel()
                            btnGetCode.isClickable = true
                            btnGetCode.isEnabled = true
                            btnGetCode.text = "获取验证码"
                            VerificationCodeDialog.showVerificationDialog(
                                btnGetCode,
                                smsRequest,
                                response.CaptchaImage
                            )
                        }

                        else -> {
                            timer.cancel()
                            btnGetCode.isClickable = true
                            btnGetCode.isEnabled = true
                            btnGetCode.text = "获取验证码"
                            showToast(response.Msg)
                        }
                    }
                }

                override fun onSuccess(response: SendSmsResponse?) {
                    // responses are handled in onNext
                }
            }
        // subscribeWith returns the observer itself, which is passed to the activity's
        // addDisposable; when no activity was found, nothing here keeps it.
        val e = observable.subscribeWith(observer)
        if (animActivity != null) {
            animActivity.addDisposable(e)
        }
        // The caller gets the running timer and can cancel it.
        return timer
    }

    /**
     * Success stores the current wall-clock time in SystemConfig, while errors only log. Both log
     * the thread CPU time from SystemClock, not the value that was stored.
     */
    class PrefetchCallback : BaseObserver<ApiResponseBase>() {
        override fun onSuccess(response: ApiResponseBase) {
            val systemConfig = SystemConfig.getInstance()
            // The pre-send time is stored as wall-clock time.
            systemConfig.setSmsPreApiTime(System.currentTimeMillis())
            Logger.e("====前置", SystemClock.currentThreadTimeMillis())
        }

        override fun onError(throwable: Throwable) {
            Logger.e("====", throwable.message)
            Logger.e("====前置onError", SystemClock.currentThreadTimeMillis())
        }
    }

    /**
     * Built for each call around one SmsFm; apply signs the token response through
     * ProtectionTokenSigner and sends the form with the signed token via the api2 SmsApi service.
     */
    private class SmsSendMapper(private val fm: SmsFm) :
        Function<GetProtectionTokenResponse, Observable<SendSmsResponse>> {
        override fun apply(
            getProtectionTokenResponse: GetProtectionTokenResponse
        ): Observable<SendSmsResponse> {
            val service = ltd.deepblue.eip.api2.SmsApi.getService()
            val token = ProtectionTokenSigner.signResponse(getProtectionTokenResponse)
            return service.sendSms(fm, token)
        }
    }
}
