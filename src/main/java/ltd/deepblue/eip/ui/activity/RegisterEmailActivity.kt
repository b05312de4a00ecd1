/*
 * Lets a user enter a phone number, request an SMS code and bind that phone, then opens the
 * invoice mail route and announces the registration. initData wires everything: a phone-number
 * check enables the code button, a code request starts a countdown on that button, and the next
 * button sends phone and code through AccountApi. Text watchers keep both buttons' enabled state
 * in step with the inputs. onDestroy cancels the countdown kept in countDownTimer.
 */
package ltd.deepblue.eip.ui.activity

import com.alibaba.android.arouter.facade.annotation.Route
import android.content.Context
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import com.alibaba.android.arouter.launcher.ARouter
import com.umeng.analytics.MobclickAgent
import io.reactivex.disposables.Disposable
import ltd.deepblue.eip.databinding.ActivityRegisterEmailBinding
import ltd.deepblue.eip.event.bus.EmailRegisteredEvent
import ltd.deepblue.eip.http.request.account.PhoneBindRequest
import ltd.deepblue.eip.http.request.builder.SmsFmBuilder
import ltd.deepblue.eip.http.response.LoginResult
import ltd.deepblue.eip.api2.AccountApi
import ltd.deepblue.eip.http.observer.LoadingObserver
import ltd.deepblue.eip.api.SmsApi
import ltd.deepblue.eip.ui.activity.base.DataBindingActivity
import ltd.deepblue.eip.util.AppUtils
import ltd.deepblue.eip.util.LoginTransformers
import ltd.deepblue.eip.util.VerifyCodeTimer
import ltd.deepblue.wallet.R
import org.greenrobot.eventbus.EventBus

@Route(path = "/App/RegisterEmailActivity")
class RegisterEmailActivity : DataBindingActivity<ActivityRegisterEmailBinding>() {
    private var disposable: Disposable? = null
    /**
     * Timer returned by SmsApi.sendSmsWithCountdown for the latest code request, kept so onDestroy
     * can cancel it; it stays null until the first valid request.
     */
    private var countDownTimer: VerifyCodeTimer? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_register_email
    }

    override fun initData() {
        // The initial state comes from the phone field's current trimmed text, because the watcher
        // below only fires on later edits.
        mViewBinding!!.tvGetVerificationCode.isEnabled = AppUtils.isPhoneNumber(
            mViewBinding!!.editPhoneNumber.text.trim().toString()
        )

        // Next starts disabled and only the verification-code watcher turns it on.
        mViewBinding!!.tvNext.isEnabled = false
        mViewBinding!!.ivBack.setOnClickListener { finish() }
        mViewBinding!!.tvGetVerificationCode.setOnClickListener { v ->
            MobclickAgent.onEvent(v.context, "click", "邮箱注册页-验证码")
            // This check is separate from AppUtils.isPhoneNumber and uses the untrimmed text. It
            // must be exactly 11 characters and start with "1". For example, "13800000000" passes,
            // while "23800000000" or a 10-character entry shows the toast and sends nothing.
            if (TextUtils.isEmpty(mViewBinding!!.editPhoneNumber.text)
                || mViewBinding!!.editPhoneNumber.length() != 11
                || !mViewBinding!!.editPhoneNumber.text.startsWith("1")
            ) {
                toastHelper.show(R.string.eip_right_username)
                return@setOnClickListener
            }
            // The returned timer runs the countdown on the code button itself and is stored for
            // onDestroy.
            countDownTimer = SmsApi.sendSmsWithCountdown(
                SmsFmBuilder()
                    .Account(mViewBinding!!.editPhoneNumber.text.toString())
                    .FlagType(5)
                    .build(),
                mViewBinding!!.tvGetVerificationCode
            )
        }
        mViewBinding!!.tvNext.setOnClickListener {
            // Only the length is checked. Fewer than 6 characters, such as "12345", shows the
            // toast and stops; 6 or more are sent exactly as typed.
            if (mViewBinding!!.editVerificationCode.text.length < 6) {
                toastHelper.show(R.string.eip_code_error)
                return@setOnClickListener
            }
            MobclickAgent.onEvent(it.context, "click", "邮箱注册页-确认")
            // Both fields go into the request as raw, untrimmed text.
            val phoneBindRequest: PhoneBindRequest = PhoneBindRequest()
            phoneBindRequest.MobilePhone = mViewBinding!!.editPhoneNumber
                .text.toString()
            phoneBindRequest.CaptchaCode = mViewBinding!!.editVerificationCode
                .text.toString()

            // Declared inside the click handler, so each tap builds a fresh observer bound to this
            // activity. Only onSuccess is overridden, so failures take whatever path
            // LoadingObserver defines.
            class BindResultCallback constructor(context: Context) :
                LoadingObserver<LoginResult?>(context) {
                override fun onSuccess(loginResult: LoginResult?) {
                    // Navigation starts before finish so the mail screen is launched from this
                    // still-live activity. The event lets subscribers elsewhere react to the new
                    // registration.
                    ARouter.getInstance().build("/App/Invoice/EipMail")
                        .navigation(this@RegisterEmailActivity.activity)
                    EventBus.getDefault().post(EmailRegisteredEvent())
                    this@RegisterEmailActivity.finish()
                }
            }

            // The result passes through loginResultTransformer before it reaches the callback. The
            // subscription is registered with the base class through addDisposable.
            addDisposable(
                AccountApi.getService().phoneBind(phoneBindRequest)
                    .compose(LoginTransformers.loginResultTransformer())
                    .subscribeWith(
                        BindResultCallback(
                            this@RegisterEmailActivity
                        )
                    )
            )
        }
        mViewBinding!!.editPhoneNumber.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // Empty text is skipped, so clearing the field leaves the code button in whatever
                // state it last had.
                if (s.length > 0) {
                    mViewBinding!!.tvGetVerificationCode.isEnabled = AppUtils.isPhoneNumber(s.toString())
                }
            }

            override fun afterTextChanged(s: Editable?) {}
        })
        mViewBinding!!.editVerificationCode.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                if (s.length > 0) {
                    // While a code is typed, Next depends on the code button's label being
                    // non-empty, not on the code's length. Emptying the code field always disables
                    // Next.
                    mViewBinding!!.tvNext.isEnabled = mViewBinding!!.tvGetVerificationCode.text.length > 0
                } else {
                    mViewBinding!!.tvNext.isEnabled = false
                }
            }

            override fun afterTextChanged(s: Editable?) {}
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        if (disposable != null) {
            disposable!!.dispose()
        }
        // Stops the SMS countdown so it no longer drives the button after the screen is gone.
        if (countDownTimer != null) {
            countDownTimer!!.cancel()
        }
    }
}
