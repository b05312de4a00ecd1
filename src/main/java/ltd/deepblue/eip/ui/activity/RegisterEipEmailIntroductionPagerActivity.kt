/*
 * Shows an introduction screen with two scrolling counters filled from an email-summary request,
 * refreshed on a timer, and a "next" button that starts a one-tap phone authentication page. That
 * page is decorated with three views built in code: a logo, a title and a link that opens email
 * registration instead. When the token comes back, success code "8000" is turned into a phone-bind
 * request, and most other outcomes open the email registration route. The `disposable` field holds
 * the current refresh timer, which is stopped on pause and destroy. A ClosePageEvent posted after
 * a successful bind closes both the auth page and this activity.
 */
package ltd.deepblue.eip.ui.activity

import com.alibaba.android.arouter.facade.annotation.Route
import android.content.Context
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.fastjson.JSON
import com.mobile.auth.gatewayauth.AuthRegisterViewConfig
import com.mobile.auth.gatewayauth.CustomInterface
import com.mobile.auth.gatewayauth.TokenResultListener
import com.mobile.auth.gatewayauth.model.TokenRet
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.umeng.analytics.MobclickAgent
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import ltd.deepblue.eip.databinding.ScrollNumberBinding
import ltd.deepblue.eip.event.bus.ClosePageEvent
import ltd.deepblue.eip.http.request.account.PhoneBindRequest
import ltd.deepblue.eip.http.requestmodel.GetEmailSummaryRequest
import ltd.deepblue.eip.http.requestmodel.GetEmailSummaryResponse
import ltd.deepblue.eip.http.response.LoginResult
import ltd.deepblue.eip.api2.AccountApi
import ltd.deepblue.eip.api2.InvoiceEmailApi
import ltd.deepblue.eip.http.observer.BaseObserver
import ltd.deepblue.eip.http.observer.LoadingObserver
import ltd.deepblue.eip.timer.LongValueListener
import ltd.deepblue.eip.ui.activity.base.DataBindingActivity
import ltd.deepblue.eip.util.DateUtils
import ltd.deepblue.eip.util.LoginRequiredClickListener
import ltd.deepblue.eip.util.LoginTransformers
import ltd.deepblue.eip.util.PhoneAuthManager
import ltd.deepblue.wallet.R
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@Route(path = "/App/RegisterEipEmailIntroductionPagerActivity")
class RegisterEipEmailIntroductionPagerActivity : DataBindingActivity<ScrollNumberBinding>(){
    /**
     * These views are created by createViews and nulled by tokenListener once any token result
     * arrives, so they must be rebuilt before the auth page is opened again.
     */
    private var titleView: TextView? = null
    private var otherPhoneView: TextView? = null
    private var logoView: ImageView? = null
    /**
     * Each config wraps one of the views above, so it is only valid if it was built after the
     * latest createViews call.
     */
    private var otherPhoneConfig: AuthRegisterViewConfig? = null
    private var logoConfig: AuthRegisterViewConfig? = null
    private var titleConfig: AuthRegisterViewConfig? = null
    private val authHelper: PhoneAuthManager = PhoneAuthManager()
    /**
     * Holds only the most recent timer subscription; each scheduleTimer call replaces it when the
     * interval subscribes.
     */
    private var disposable: Disposable? = null
    /**
     * Assigned in setUpAuthFlow before authHelper.init receives it.
     */
    private lateinit var tokenListener: TokenResultListener

    override fun useEventBus(): Boolean {
        return true
    }
    override fun getLayoutId(): Int {
        return R.layout.activity_introduction_pager
    }

    /**
     * Stateless click callback attached to the "other phone" view; it sends the user to the email
     * registration route instead of continuing phone authentication.
     */
    private object GoRegisterEmailInterface : CustomInterface {
        override fun onClick(context: Context) {
            ARouter.getInstance().build("/App/RegisterEmailActivity").navigation()

        }
    }
    /**
     * Views must exist before buildAuthConfigs captures them, and authHelper.init runs before the
     * page is configured and the three configs are registered.
     */
    private fun setUpAuthFlow() {
        tokenListener = object : TokenResultListener {
            // Clears the view references so the next attempt rebuilds them, then parses the
            // failure JSON on the UI thread; code "-72931" just closes the auth page, and every
            // other code falls back to email registration.
            override fun onTokenFailed(sToken: String) {
                otherPhoneView = null
                logoView = null
                titleView = null
                runOnUiThread {
                    val bean = JSON.parseObject(sToken, TokenRet::class.java)
                    if ("-72931" == bean.code) {
                        authHelper.quitAuthActivity()
                    } else {
                        ARouter.getInstance().build("/App/RegisterEmailActivity")
                            .navigation()
                    }
                }
            }

            // Parses before hopping to the UI thread; "8000" binds the returned token, "6000"
            // deliberately does nothing, and "-10001" or any other code opens email registration;
            // a null parse result leads to no action.
            override fun onTokenSuccess(sToken: String) {
                otherPhoneView = null
                logoView = null
                titleView = null
                val tokenRet = JSON.parseObject(sToken, TokenRet::class.java)
                runOnUiThread {
                    if (tokenRet != null) {
                        when (tokenRet.code) {
                            "8000" -> {
                                bindPhoneToken(tokenRet.token)
                            }
                            "-10001" -> {
                                ARouter.getInstance()
                                        .build("/App/RegisterEmailActivity").navigation()
                            }
                            "6000" -> {

                            }
                            else -> {
                                ARouter.getInstance()
                                        .build("/App/RegisterEmailActivity").navigation()
                            }
                        }
                    }
                }
            }
        }
        createViews()
        buildAuthConfigs()
        authHelper.init(this, tokenListener)
        authHelper.configRegisterPage()
        // The click handler in initData re-registers fresh configs under these same three keys
        // before each token request.
        authHelper.addRegisterViewConfig("my_tv", otherPhoneConfig)
        authHelper.addRegisterViewConfig("my_tv2", titleConfig)
        authHelper.addRegisterViewConfig("my_iv", logoConfig)
    }

    // Periodically refreshes the email summary; the interval depends on the time of day
    private fun scheduleAutoAdvance() {
        // Example: at 09:30 the first range matches, so the summary refreshes every 5 s; at 19:00
        // neither range matches, so it refreshes every 10 s.
        if(DateUtils.isTimeInRange("08:00","18:00")||DateUtils.isTimeInRange("20:00","22:00")) {
            scheduleTimer(5000L, object:LongValueListener{
                override fun onValueChanged(value: Long) {
                    fetchEmailSummary(true)
                }
            })
        }else{
            this.scheduleTimer(10000L, object:LongValueListener{
                override fun onValueChanged(value: Long) {
                    fetchEmailSummary(true)
                }
            })
        }
    }

    override fun initData() {
        // The first load passes Update=false, while timer refreshes pass true.
        fetchEmailSummary(false)
        binding.backgroundImage.setImageResource(R.drawable.eip_email_introduction)
        scheduleAutoAdvance()
        binding.backImage.setOnClickListener {
            finish()
        }
        // Because tokenListener nulls the view fields after every result, the handler rebuilds
        // views and configs and re-registers them before calling requestLoginToken, whose outcome
        // is delivered to tokenListener.
        binding.nextText.setOnClickListener(object : LoginRequiredClickListener() {
            override fun onLoggedInClick(view: View) {
                MobclickAgent.onEvent(view.context, "click", "邮箱介绍页-下一步")
                createViews()
                buildAuthConfigs()
                authHelper.addRegisterViewConfig("my_tv", otherPhoneConfig)
                authHelper.addRegisterViewConfig("my_tv2", titleConfig)
                authHelper.addRegisterViewConfig("my_iv", logoConfig)
                authHelper.requestLoginToken()

            }

        })
        setUpAuthFlow()

    }

    /**
     * Reads the current view fields, so it must follow createViews, or the configs would hold null
     * views; only the other-phone config gets a click callback, and all three are placed in the
     * page body.
     */
    private fun buildAuthConfigs() {
        otherPhoneConfig = AuthRegisterViewConfig.Builder()
                .setView(otherPhoneView)
                .setRootViewId(AuthRegisterViewConfig.RootViewId.ROOT_VIEW_ID_BODY)
                .setCustomInterface(GoRegisterEmailInterface)
                .build()

        titleConfig = AuthRegisterViewConfig.Builder()
                .setView(titleView)
                .setRootViewId(AuthRegisterViewConfig.RootViewId.ROOT_VIEW_ID_BODY)
                .build()

        logoConfig = AuthRegisterViewConfig.Builder()
                .setView(logoView)
                .setRootViewId(AuthRegisterViewConfig.RootViewId.ROOT_VIEW_ID_BODY)
                .build()
    }

    /**
     * Uses the application context; all three views are centred horizontally and aligned to the
     * top of the body, separated only by top margins: the logo at 0, the title at 100dp and the
     * link at 300dp.
     */
    private fun createViews() {
        this.titleView = TextView(applicationContext)
        otherPhoneView = TextView(applicationContext)
        logoView = ImageView(applicationContext)
        // The logo size is 300 raw pixels, while the margins below are converted from dp.
        val logoParams = RelativeLayout.LayoutParams(300, 300)
        logoParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE)
        logoParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE)
        logoParams.setMargins(0, 0, 0, 0)
        logoView!!.setBackgroundResource(R.drawable.eip_register_email_logo)
        logoView!!.layoutParams = logoParams

        val titleParams = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT)
        titleParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE)
        titleParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE)
        titleParams.setMargins(0, QMUIDisplayHelper.dp2px(this,100), 0, 0)
        titleView!!.text = "收电子发票，就用示例邮箱"
        titleView!!.setTextColor(resources.getColor(R.color.eip_edit_gray))
        titleView!!.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)
        titleView!!.layoutParams = titleParams


        val phoneParms = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT)
        phoneParms.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE)
        phoneParms.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE)
        phoneParms.setMargins(0,QMUIDisplayHelper.dp2px(this,300), 0, 0)
        otherPhoneView!!.text ="使用其他手机号"
        otherPhoneView!!.setTextColor(resources.getColor(R.color.EipcolorPrimary))
        otherPhoneView!!.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f)
        otherPhoneView!!.layoutParams = phoneParms

    }

    /**
     * Receives the ClosePageEvent posted by bindPhoneToken on the main thread, so the auth page
     * and this activity close together.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun closePage(value: ClosePageEvent) {
        /**关闭页面 */
        authHelper.quitAuthActivity()
        finish()
    }

    /**
     * Stops the refresh timer and releases the auth helper.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (disposable != null) {
            disposable!!.dispose()
        }
        authHelper.destroy()
    }

    override fun onPause() {
        super.onPause()
        // Stops the refresh timer so the counters are not polled while the screen is hidden.
        if (disposable != null) {
            disposable!!.dispose()
        }
    }

    override fun onResume() {
        super.onResume()
        // Trace: after onPause the timer is already disposed, so disposing again is harmless;
        // because the field is non-null and disposed, the timer is restarted. If no timer was ever
        // scheduled, the field is null and nothing restarts.
        if (disposable != null) {
            disposable!!.dispose()
        }
        if (disposable != null && disposable!!.isDisposed) {
            scheduleAutoAdvance()
        }
    }

    /**
     * Sends the one-tap token in a PhoneBindRequest. On success it opens the mail route, posts
     * ClosePageEvent (which this activity also receives), closes the auth page and finishes. The
     * subscription is tracked through addDisposable.
     */
    private fun bindPhoneToken(string: String){
        val request = PhoneBindRequest()
        request.NativePhoneToken = string

        class LoginSubscriber(context: Context) : LoadingObserver<LoginResult>(context) {
            override fun onSuccess(t: LoginResult?) {
                ARouter.getInstance()
                        .build("/App/Invoice/EipMail")
                        .navigation(activity)
                org.greenrobot.eventbus.EventBus.getDefault().post(ClosePageEvent())
                authHelper.quitAuthActivity()
                finish()

            }
        }

        val s = AccountApi
                .getService()
                .phoneBind(request)
                .compose(LoginTransformers.loginResultTransformer())
                .subscribeWith(LoginSubscriber(this))
        addDisposable(s)

    }

    /**
     * The flag is copied into Update. On success the UserCount and InvoiceCount values are
     * converted to Int and set on the two scrolling counters. A null response leaves them
     * unchanged.
     */
    private fun fetchEmailSummary(bool: Boolean) {
        val mNumRequest= GetEmailSummaryRequest()
        mNumRequest.Update = bool
        val s = InvoiceEmailApi
                .getInvoiceEmailService()
                .getEmailSummary(mNumRequest)
                .compose(LoginTransformers.ioToMainTransformer())
                .subscribeWith(object : BaseObserver<GetEmailSummaryResponse>() {
                    override fun onSuccess(t: GetEmailSummaryResponse?) {
                        t?.let{
                            binding.activityScrollNumber.setNumber(it.UserCount.toInt())
                            binding.ticketScrollNumber.setNumber(it.InvoiceCount.toInt())
                        }
                    }
                })
        addDisposable(s)
    }

    /**
     * Observable.interval emits 0, 1, 2 and so on, first after one delay and then after every
     * further delay; observeOn moves emissions to the main thread so the listener can touch views.
     * onSubscribe stores the handle so pause and destroy can stop it, and the empty onError lets
     * the timer end silently on any error.
     */
    private fun scheduleTimer(delay: Long, listener: LongValueListener) {
        Observable.interval(delay, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<Long> {
                    override fun onSubscribe(d: Disposable) {
                        disposable = d
                    }

                    override fun onNext(value: Long) {
                        listener.onValueChanged(value)
                    }

                    override fun onError(e: Throwable) {
                    }

                    override fun onComplete() {
                    }
                })
    }
}
