/*
 * Lets a user bind a phone number with an SMS code, then sends them on to the
 * "/App/Invoice/EipMail" route. The companion `open` decides whether this screen is shown at all
 * by checking the cached user's `VerifiedPhone` flag. Two separate watchers recompute both
 * buttons' enabled state on every edit. The get-code button sends an SMS and keeps the returned
 * countdown timer, which `onDestroy` cancels. The OK button checks the code and phone, calls
 * `phoneBind`, and on success navigates to EipMail and finishes.
 */
package ltd.deepblue.eip.ui.activity.SecureMailbox

import com.alibaba.android.arouter.facade.annotation.Route
import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.alibaba.android.arouter.launcher.ARouter
import kotlinx.android.synthetic.main.activity_secure_mail_box_bind_phone.*
import ltd.deepblue.eip.databinding.AccountBaseBinding
import ltd.deepblue.eip.http.request.account.PhoneBindRequest
import ltd.deepblue.eip.http.request.builder.SmsFmBuilder
import ltd.deepblue.eip.http.response.LoginResult
import ltd.deepblue.eip.api2.AccountApi
import ltd.deepblue.eip.http.observer.LoadingObserver
import ltd.deepblue.eip.api.SmsApi
import ltd.deepblue.eip.ui.activity.base.DataBindingActivity
import ltd.deepblue.eip.util.LoginTransformers
import ltd.deepblue.eip.util.VerifyCodeTimer
import ltd.deepblue.eip.session.SessionCache
import ltd.deepblue.wallet.R

@Route(path = "/App/SecureMailbox/BindPhoneMailbox")
class BindPhoneMailBoxActivity : DataBindingActivity<AccountBaseBinding>() {
    /**
     * Stays null until the first get-code tap. Each tap replaces it, so only the most recent timer
     * is cancelled in `onDestroy`.
     */
    private var countDownTimer: VerifyCodeTimer? = null
    /**
     * Each field gets its own instance, but each watcher reads both fields, so typing in either
     * one refreshes both buttons.
     */
    private fun createTextWatcher(): TextWatcher {
        return object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            /**
             * For example, the 10-digit "1380013800" leaves both buttons disabled. The 11th digit
             * enables get-code, and OK also needs the code field to be non-empty.
             */
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // OK needs a code and an 11-digit phone number; requesting a code needs the phone number only
                mBtnOk.isEnabled = mEditTextCode.text.isNotEmpty() && mEditTextPhone.text?.length == 11
                mBtnGetCode.isEnabled = mEditTextPhone.text?.length == 11
            }

            override fun afterTextChanged(s: Editable) {}
        }
    }

    override fun initViews() {
        //初始化路由指针
        ARouter.getInstance().inject(this@BindPhoneMailBoxActivity)
    }

    override fun initData() {
        //说明按钮
        btnHelpInstruction.setOnClickListener { }
        //输入框监听
        mEditTextPhone.addTextChangedListener(createTextWatcher())
        mEditTextCode.addTextChangedListener(createTextWatcher())

        mBtnGetCode.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                val phoneNoStr = mEditTextPhone.text.toString()
                // The watcher only checks length, so this adds the leading "1" rule. "23800138000"
                // has 11 digits and enables the button, but it ends up at the format toast here.
                if (phoneNoStr.length == 11 && phoneNoStr.startsWith("1")) {
                    //发送短信
                    val smsFm = SmsFmBuilder()
                            .Account(phoneNoStr)
                            .FlagType(5)
                            .build()
                    // The SMS form carries the phone as the account, and the flag type 5 is passed
                    // as given.
                    countDownTimer = SmsApi.sendSmsWithCountdown(smsFm, mBtnGetCode)
                } else {
                    toastUtils.show(getString(R.string.eip_toast_mobile_phone_format_is_incorrect))
                }
            }
        })
        mBtnOk.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                val phoneNoStr = mEditTextPhone.text.toString()
                val codeStr = mEditTextCode.text.toString()
                val request = PhoneBindRequest()
                request.MobilePhone = phoneNoStr
                request.CaptchaCode = codeStr
                // This is the only code-length gate, since the watcher accepts any non-empty code.
                // It runs before the phone check, so a short code toasts the code error even when
                // the phone is also wrong.
                if (codeStr.length < 6) {
                    toastUtils.show(R.string.eip_code_error)
                    return
                }
                if (phoneNoStr.length == 11 && phoneNoStr.startsWith("1")) {
                    val disposable = AccountApi.getService().phoneBind(request)
                            .compose(LoginTransformers.loginResultTransformer())
                            .subscribeWith(object : LoadingObserver<LoginResult?>(this@BindPhoneMailBoxActivity) {
                                override fun onSuccess(result: LoginResult?) {
                                    // The activity is the navigation context, and `finish` follows
                                    // so that going back from EipMail skips this bind screen.
                                    val src = activity
                                    ARouter.getInstance().build("/App/Invoice/EipMail").navigation(src)
                                    finish()
                                }
                            })
                    addSubscription(disposable)
                } else {
                    toastUtils.show(getString(R.string.eip_toast_mobile_phone_format_is_incorrect))
                }
            }
        })
    }

    override fun initTopBarWithTitle() {
        super.initTopBarWithTitle()
        topBar.setBackgroundDividerEnabled(false)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_secure_mail_box_bind_phone
    }

    override fun onDestroy() {
        // The null check covers the case where get-code was never tapped, so no timer exists.
        if (null != countDownTimer) {
            countDownTimer!!.cancel()
        }
        super.onDestroy()
    }

    companion object {
        /**
         * Users whose cached info already has `VerifiedPhone` go straight to EipMail; everyone
         * else is routed to this bind screen first.
         */
        fun open(context: Context) {
            val loginInfo = SessionCache.getInstance().userInfo
            if (loginInfo.VerifiedPhone) {
                ARouter.getInstance().build("/App/Invoice/EipMail").navigation(context)
            } else {
                ARouter.getInstance().build("/App/SecureMailbox/BindPhoneMailbox").navigation(context)
            }
        }
    }
}
