/*
 * Runs a screen that either shows the user's current phone number with an option to change it, or
 * binds a phone number, in both cases confirmed by an SMS code. Three boolean flags are filled
 * from the launch intent in initViews, and initData reads them to choose the mode, set up the
 * panels and wire the listeners. isShowPhoneNumber decides whether OK sends a change-phone request
 * or a bind request. On success, results go out as EventBus events. A bind closes the screen,
 * while a change returns to the read-only number panel.
 */
package ltd.deepblue.eip.ui.activity

import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import android.content.Context
import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import com.umeng.analytics.MobclickAgent
import kotlinx.android.synthetic.main.activity_bind_phone.*
import ltd.deepblue.eip.databinding.BindPhoneBinding
import ltd.deepblue.eip.event.bus.BindPhoneSuccessEvent
import ltd.deepblue.eip.event.bus.PhoneChangedEvent
import ltd.deepblue.eip.event.message.UserRefreshEvent
import ltd.deepblue.eip.event.page.PageBackEvent
import ltd.deepblue.eip.http.observer.LoadingObserver
import ltd.deepblue.eip.api2.AccountApi
import ltd.deepblue.eip.api2.ConfigApi
import ltd.deepblue.eip.api.SmsApi
import ltd.deepblue.eip.database.ContentQuery
import ltd.deepblue.eip.util.KeyboardUtils
import ltd.deepblue.eip.util.LoginTransformers
import ltd.deepblue.eip.util.UrlUtils
import ltd.deepblue.eip.util.VerifyCodeTimer
import ltd.deepblue.eip.database2.SyncDataUtils
import ltd.deepblue.eip.session.SessionCache
import ltd.deepblue.eip.http.request.account.ChangePhoneRequest
import ltd.deepblue.eip.http.request.account.PhoneBindRequest
import ltd.deepblue.eip.http.request.builder.SmsFmBuilder
import ltd.deepblue.eip.http.request.config.GetClientConfigRequest
import ltd.deepblue.eip.http.response.LoginResult
import ltd.deepblue.eip.http.response.account.ChangePhoneResponse
import ltd.deepblue.eip.http.response.config.GetConfigResponse
import ltd.deepblue.eip.ui.activity.base.DataBindingActivity
import ltd.deepblue.wallet.R
import org.greenrobot.eventbus.EventBus

@Route(path = "/App/BindPhone")
class BindPhoneActivity : DataBindingActivity<BindPhoneBinding>() {
    /**
     * Filled from the intent extra "mIsJoiningEnterprise". When true, the type icon and tip are
     * shown, and a bind for a user who already has a password also opens the enterprise web page.
     */
    var isJoiningEnterprise = false  //加入标识
    /**
     * When true, the screen opens on the read-only panel, the SMS flag type is 7 instead of 5, OK
     * sends a change-phone request, and back first leaves the edit panel.
     */
    var isShowPhoneNumber = false  //展示手机号
    /**
     * When true, a successful bind opens a config-driven external page in place of posting the
     * usual success events.
     */
    var fromGeCaiBao = false

    /**
     * Holds the countdown returned by the last get-code tap so onDestroy can cancel it.
     */
    private var countDownTimer: VerifyCodeTimer? = null

    override fun getLayoutId() = R.layout.activity_bind_phone

    override fun initViews() {
        // initData reads the three flags, so this injection has to happen before it.
        ARouter.getInstance().inject(this)
    }

    override fun initData() {
        if (isShowPhoneNumber) {
            clShowPhone.visibility = View.VISIBLE
            clBindPhone.visibility = View.GONE
            tvPhoneNumber.text = SessionCache.getInstance().userInfo.MobilePhone
            // In display mode nothing is being typed, so any open keyboard is dismissed.
            KeyboardUtils.hideKeyboard(tvPhoneNumber)
        } else {
            clShowPhone.visibility = View.GONE
            clBindPhone.visibility = View.VISIBLE
            // Makes the phone field take focus with the cursor at the end of any existing text,
            // then raises the keyboard. The same steps run when change mode switches to the edit
            // panel.
            mEditTextPhone.isFocusable = true
            mEditTextPhone.isFocusableInTouchMode = true
            mEditTextPhone.requestFocus()
            mEditTextPhone.setSelection(mEditTextPhone.text.length)
            showSoftInput(mEditTextPhone)
        }

        if (isJoiningEnterprise) {
            mIvType.visibility = View.VISIBLE
            mTvTips.visibility = View.VISIBLE
        } else {
            // INVISIBLE rather than GONE keeps the space of the icon and tip, so the layout does
            // not shift between modes.
            mIvType.visibility = View.INVISIBLE
            mTvTips.visibility = View.INVISIBLE
        }

        topBar.setBackgroundDividerEnabled(false)
        topBar.backView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // In change mode with the edit panel open, back only returns to the read-only
                // panel. In every other case it posts PageBackEvent and closes the screen.
                if (isShowPhoneNumber && clBindPhone.visibility == View.VISIBLE) {
                    KeyboardUtils.hideKeyboard(mBtnOk)
                    clShowPhone.visibility = View.VISIBLE
                    clBindPhone.visibility = View.GONE
                } else {
                    EventBus.getDefault().post(PageBackEvent())
                    finish()
                }
            }
        })
        mEditTextPhone.addTextChangedListener(createTextWatcher())
        // Raises the keyboard again whenever the phone field regains focus.
        mEditTextPhone.onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                showSoftInput(v)
            }
        }
        mEditTextCode.addTextChangedListener(createTextWatcher())

        mBtnGetCode.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                val phoneNumber = mEditTextPhone.text.toString()
                // Accepts exactly 11 characters starting with "1", e.g. "1" followed by ten
                // digits. Ten characters, or eleven starting with "2", show the format toast
                // instead.
                if (phoneNumber.length == 11 && phoneNumber.startsWith("1")) {
                    // The SMS flag type depends only on the mode: 7 in change mode, 5 in bind
                    // mode.
                    val flagType = if (isShowPhoneNumber) 7 else 5
                    val smsFm = SmsFmBuilder()
                            .Account(phoneNumber)
                            .FlagType(flagType)
                            .build()
                    //发送验证码，并且开启倒计时
                    countDownTimer = SmsApi.sendSmsWithCountdown(smsFm, mBtnGetCode)
                } else {
                    toastHelper.show(getString(R.string.eip_toast_mobile_phone_format_is_incorrect))
                }
            }
        })

        // Switches from the read-only panel to the edit panel and prepares the phone field the
        // same way initData does in bind mode.
        mBtnChangePhone.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                clShowPhone.visibility = View.GONE
                clBindPhone.visibility = View.VISIBLE
                mEditTextPhone.setFocusable(true)
                mEditTextPhone.setFocusableInTouchMode(true)
                mEditTextPhone.requestFocus()
                mEditTextPhone.setSelection(mEditTextPhone.text.length)
                showSoftInput(mEditTextPhone)
            }
        })

        mBtnOk.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                val phoneNumber = mEditTextPhone.text.toString()
                val smsCode = mEditTextCode.text.toString()
                // The code length is checked before the phone number, so a code under 6 characters
                // shows the code error even when the number is also invalid.
                if (smsCode.length < 6) {
                    toastHelper.show(R.string.eip_code_error)
                    return
                }
                if (phoneNumber.length == 11 && phoneNumber.startsWith("1")) {

                    if (isShowPhoneNumber) {//更换手机号
                        requestChangePhone(phoneNumber, smsCode)
                        // The analytics event is logged as soon as the request starts, whatever
                        // its outcome.
                        MobclickAgent.onEvent(getActivity(), "click", "绑定手机号-更换手机号")
                    } else {//绑定手机号
                        bindPhone(phoneNumber, smsCode)
                        MobclickAgent.onEvent(getActivity(), "click", "绑定手机号-绑定手机号")
                    }
                } else {
                    toastHelper.show(getString(R.string.eip_toast_mobile_phone_format_is_incorrect))
                }
            }
        })
        // The watcher only reacts to later edits, so the get-code button's starting state is set
        // here from whatever text the field already holds.
        val isVisible = mEditTextPhone.text.isNotEmpty() &&
                null != mEditTextPhone.text && mEditTextPhone.text.length == 11
        mBtnGetCode.isEnabled = isVisible
    }

    override fun onDestroy() {
        countDownTimer?.cancel()
        super.onDestroy()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            // Returning true consumes the key, so the screen stays open and shows the read-only
            // panel again.
            if (isShowPhoneNumber) {
                if (clBindPhone.visibility == View.VISIBLE) {
                    KeyboardUtils.hideKeyboard(mBtnOk)
                    clShowPhone.visibility = View.VISIBLE
                    clBindPhone.visibility = View.GONE
                    return true
                }
            }

            // Otherwise the key falls through to the default handling after PageBackEvent is
            // posted.
            EventBus.getDefault().post(PageBackEvent())
        }
        return super.onKeyDown(keyCode, event)
    }


    /**
     * 监听输入框，设置按钮的可用状态
     */
    private fun createTextWatcher(): TextWatcher {
        // One watcher instance per field, but each recomputes both buttons from both fields on any
        // edit. OK needs a non-empty code and an 11-character phone number, and get-code needs
        // only the 11-character number. The leading "1" is checked only on click.
        return object : TextWatcher {

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                mBtnOk.isEnabled = mEditTextCode.text.isNotEmpty() &&
                        null != mEditTextPhone.text && mEditTextPhone.text.length == 11
                mBtnGetCode.isEnabled = mEditTextPhone.text.isNotEmpty() &&
                        null != mEditTextPhone.text && mEditTextPhone.text.length == 11
            }

            override fun afterTextChanged(s: Editable) {
            }
        }
    }

    /**
     * 绑定手机号
     */
    private fun bindPhone(phoneNum: String, code: String) {
        val request = PhoneBindRequest().also {
            it.MobilePhone = phoneNum
            it.CaptchaCode = code
        }

        // The bind result passes through the login transformer. LoadingObserver is tied to this
        // activity, and the subscription is kept through addDisposable.
        addDisposable(AccountApi.getService().phoneBind(request)
                .compose(LoginTransformers.loginResultTransformer())
                .subscribeWith(object : LoadingObserver<LoginResult>(this) {
                    override fun onSuccess(t: LoginResult?) {
                        // In this branch the screen waits for a second request: client config of
                        // type "gecaibao".
                        if (fromGeCaiBao) {
                            val geCaiBaoRequest = GetClientConfigRequest()
                            geCaiBaoRequest.types.add("gecaibao")
                            addDisposable(ConfigApi.getService().getClientConfig(geCaiBaoRequest)
                                    .compose(LoginTransformers.ioToMainTransformer())
                                    .subscribeWith(object : LoadingObserver<GetConfigResponse>(getActivity()) {

                                        override fun onSuccess(response: GetConfigResponse) {
                                            // The first entry's Value is treated as a URL
                                            // template, filled by UrlUtils.fillTemplate and opened
                                            // in ExternalWebViewActivity. The screen closes only
                                            // after this succeeds, and the success events of the
                                            // other branch are not posted here.
                                            val url = response.Data[0].Value
                                            val intent = Intent(this@BindPhoneActivity, ExternalWebViewActivity::class.java)
                                            intent.putExtra("url", UrlUtils.fillTemplate(url))
                                            startActivity(intent)
                                            finish()
                                        }
                                    }))
                        } else {
                            // Null when the result or its User is missing. The "== true" test
                            // treats that as false, so the enterprise page is not opened.
                            val hadSetPassword = t?.User?.HadSetPassword
                            if (hadSetPassword == true && isJoiningEnterprise) {
                                val intent = Intent(getActivity(), WebViewActivity::class.java)
                                intent.putExtra("url", UrlUtils.fillTemplate(ContentQuery.getMyEnterpriseUrl()))
                                startActivity(intent)
                            }

                            // The user object is posted first when present, then the three success
                            // events, and finally the screen closes.
                            if (null != t) {
                                EventBus.getDefault().post(t.User)
                            }
                            EventBus.getDefault().post(BindPhoneSuccessEvent())
                            EventBus.getDefault().post(PhoneChangedEvent())
                            EventBus.getDefault().post(UserRefreshEvent())
                            finish()
                        }
                    }
                }))
    }

    private fun requestChangePhone(phoneNum: String, code: String) {
        val request = ChangePhoneRequest().also {
            it.MobilePhone = phoneNum
            it.CaptchaCode = code
        }
        addDisposable(AccountApi.getService().changePhone(request)
                .compose(LoginTransformers.loginResultTransformer())
                .subscribeWith(object : LoadingObserver<ChangePhoneResponse>(this) {

                    override fun onSuccess(t: ChangePhoneResponse?) {
                        // After a change, data is synced in the background, the new number is
                        // shown, the panel returns to read-only and PhoneChangedEvent is posted.
                        // The activity stays open.
                        SyncDataUtils.syncInBackground()
                        tvPhoneNumber.text = phoneNum
                        clShowPhone.visibility = View.VISIBLE
                        clBindPhone.visibility = View.GONE
                        KeyboardUtils.hideKeyboard(mBtnOk)
                        EventBus.getDefault().post(PhoneChangedEvent())
                    }
                }))
    }

    private fun showSoftInput(view: View) {
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        val windowToken = getCurrentFocus()?.getWindowToken()
        // The keyboard is requested only when the activity currently has a focused view with a
        // window token. Otherwise the call does nothing.
        if (windowToken != null) {
            imm.showSoftInput(view, 0)
        }
    }
}
