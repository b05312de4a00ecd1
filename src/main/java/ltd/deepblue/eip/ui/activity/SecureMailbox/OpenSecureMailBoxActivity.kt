/*
 * Collects a safe email address and saves it to the member profile, then moves the user on to the
 * EipMail route. A watcher only enables OK while the field is non-empty, and `submitEmail` does
 * the format check with `AppUtils.isEmail`. A valid address is sent through `saveMembers` with
 * operation type 4. The success handler updates `SessionCache`, broadcasts the member data on
 * EventBus, navigates, and closes this screen once navigation arrives.
 */
package ltd.deepblue.eip.ui.activity.SecureMailbox

import android.text.Editable
import android.text.TextWatcher
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.callback.NavCallback
import com.alibaba.android.arouter.launcher.ARouter
import kotlinx.android.synthetic.main.activity_secure_mail_box_open.*
import ltd.deepblue.eip.databinding.SecureMailBaseBinding
import ltd.deepblue.eip.http.request.SaveUserInfoRequest
import ltd.deepblue.eip.http.response.MemberResult
import ltd.deepblue.eip.api2.AccountApi2
import ltd.deepblue.eip.http.observer.LoadingObserver
import ltd.deepblue.eip.ui.activity.base.DataBindingActivity
import ltd.deepblue.eip.util.AppUtils
import ltd.deepblue.eip.util.LoginTransformers
import ltd.deepblue.eip.session.SessionCache
import ltd.deepblue.wallet.R
import org.greenrobot.eventbus.EventBus

class OpenSecureMailBoxActivity : DataBindingActivity<SecureMailBaseBinding>() {
    /**
     * An address that fails `isEmail` only shows the tip toast and sends no request.
     */
    private fun submitEmail(str: String) {
        if (!AppUtils.isEmail(str)) {
            toastUtils.show(R.string.eip_email_tips)
            return
        }
        val request = SaveUserInfoRequest.Builder()
                .SafeEmail(str)
                .OperationType(4)
                .build()
        val disposable = AccountApi2.getService().saveMembers(request)
                .compose(LoginTransformers.loginResultTransformer())
                .subscribeWith(object : LoadingObserver<MemberResult?>(activity) {
                    override fun onSuccess(result: MemberResult?) {
                        // Before the member data is stored, its Token is overwritten with the
                        // locally held token, so the returned token is never the one kept.
                        result?.run {
                            Data?.run {
                                Token = SessionCache.getInstance().token
                            }
                        }
                        SessionCache.getInstance().setUserInfo(result!!.Data)
                        // Posted after the local copy is updated, so subscribers reading
                        // SessionCache see the new data.
                        EventBus.getDefault().post(result?.Data)
                        // `finish` runs in `onArrival`, so the screen closes only after the route
                        // is reached. If navigation does not arrive, the user stays here.
                        ARouter.getInstance().build("/App/Invoice/EipMail")
                                .navigation(activity, object : NavCallback() {
                                    override fun onArrival(postcard: Postcard?) {
                                        finish()
                                    }
                                })
                        // This toast is shown straight after navigation starts, without waiting
                        // for arrival.
                        toastUtils.show("开通成功")
                    }
                })
        addSubscription(disposable)
    }

    override fun initViews() {
        //初始化路由指针
        ARouter.getInstance().inject(this@OpenSecureMailBoxActivity)
    }

    override fun initData() {
        mEtSecureMail.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // The text may be null here. A null length counts as enabled, "" gives 0 and
                // disables OK, and "a" enables it. The format is not checked until submit.
                val length = mEtSecureMail.text?.length
                mBtnOk.isEnabled = (length == null || length != 0)
            }

            override fun afterTextChanged(s: Editable?) {}
        })
        mBtnOk.setOnClickListener {
            val str = mEtSecureMail.text.toString()
            submitEmail(str)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_secure_mail_box_open
    }
}
