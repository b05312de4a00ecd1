/*
 * Shows the safe email held in `SessionCache` and whether it is verified, and offers to resend the
 * verification mail or open the "/App/SecureMailbox/SetSecureMailbox" route to change it. The
 * display is rebuilt in `onPostResume` from the cache, so returning from the set screen shows
 * whatever the cache now holds. Once the email is verified, the send button is hidden and the
 * checked icon is shown.
 */
package ltd.deepblue.eip.ui.activity.SecureMailbox

import com.alibaba.android.arouter.facade.annotation.Route
import android.view.View
import com.alibaba.android.arouter.launcher.ARouter
import kotlinx.android.synthetic.main.activity_secure_mail_box_real.*
import ltd.deepblue.eip.databinding.MailVerifyBaseBinding
import ltd.deepblue.eip.http.request.base.BaseRequest
import ltd.deepblue.eip.http.response.base.ApiResponseBase
import ltd.deepblue.eip.api2.AccountApi
import ltd.deepblue.eip.http.observer.LoadingObserver
import ltd.deepblue.eip.ui.activity.base.DataBindingActivity
import ltd.deepblue.eip.util.LoginTransformers
import ltd.deepblue.eip.session.SessionCache
import ltd.deepblue.wallet.R

@Route(path = "/App/SecureMailbox/RealSecureMailbox")
class RealSecureMailBoxActivity : DataBindingActivity<MailVerifyBaseBinding>() {
    override fun initData() {
        mBtnSendCheckMail.setOnClickListener(listener@{
            // Sends an empty `BaseRequest` through `ioToMainTransformer`. The only feedback is a
            // toast when the call succeeds.
            AccountApi.getService().verifySafeEmail(BaseRequest())
                    .compose(LoginTransformers.ioToMainTransformer())
                    .subscribeWith(object : LoadingObserver<ApiResponseBase?>(activity) {
                        override fun onSuccess(base: ApiResponseBase?) {
                            toastUtils.show("已发送")
                        }
                    })
        })
        mBtnResetSecureMail.setOnClickListener(listener@{
            val src = activity
            ARouter.getInstance().build("/App/SecureMailbox/SetSecureMailbox").navigation(src)
        })
    }

    /**
     * Runs on every resume, not just at creation, so changes made on other screens appear on
     * return.
     */
    override fun onPostResume() {
        super.onPostResume()
        val item = SessionCache.getInstance().userInfo
        if (item.VerifiedSafeEmail) {
            mBtnSendCheckMail.visibility = View.GONE
            ivIcon.setImageResource(R.drawable.ic_mail_check)
        } else {
            mBtnSendCheckMail.visibility = View.VISIBLE
            ivIcon.setImageResource(R.drawable.ic_mail_nocheck)
        }
        lableYourEmail.text = item.SafeEmail
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_secure_mail_box_real
    }
}
