/*
 * Lets the user enter a secure mailbox address and saves it to the account. initData enables the
 * save button only while the field has text and routes clicks to onSaveClick, which checks the
 * format before saveEmail sends a save-members request with operation type 4. On success, the
 * returned member data replaces the cached user info, is posted on the event bus, and the screen
 * closes.
 */
package ltd.deepblue.eip.ui.activity.SecureMailbox

import android.text.Editable
import android.text.TextWatcher
import android.view.View

import ltd.deepblue.eip.R
import ltd.deepblue.eip.databinding.ClearEditBaseBinding
import ltd.deepblue.eip.http.observer.LoadingObserver
import ltd.deepblue.eip.http.request.SaveUserInfoRequest
import ltd.deepblue.eip.http.response.MemberResult
import ltd.deepblue.eip.ui.activity.base.DataBindingActivity
import ltd.deepblue.eip.util.AppUtils
import ltd.deepblue.eip.util.LoginTransformers
import ltd.deepblue.eip.session.SessionCache

import org.greenrobot.eventbus.EventBus

import com.alibaba.android.arouter.facade.annotation.Route
import ltd.deepblue.eip.api2.AccountApi2

/**
 * 设置涉密邮箱
 */
@Route(path = "/App/SecureMailbox/SetSecureMailbox")
class SetSecureMailBoxActivity : DataBindingActivity<ClearEditBaseBinding>(){

    override fun initData() {
        binding.emailInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Runs on every edit, so clearing the last character disables saving and typing
                // one character enables it again.
                binding.saveButton.isEnabled = binding.emailInput.text?.length != 0
            }

            override fun afterTextChanged(editable: Editable?) {}
        })
        binding.saveButton.setOnClickListener { onSaveClick(it) }
    }

    /**
     * 获得布局layoutId
     */
    override fun getLayoutId(): Int {
        return R.layout.activity_secure_mail_box_set
    }

    private fun onSaveClick(v: View) {
        val email = binding.emailInput.text.toString()
        // Validation happens here, so saveEmail expects an address that has already passed
        // AppUtils.isEmail.
        if (!AppUtils.isEmail(email)) {
            toastHelper.show(R.string.eip_email_tips)
            return
        }
        saveEmail(email)
    }

    private fun saveEmail(email: String) {
        val request = SaveUserInfoRequest.Builder()
            .SafeEmail(email)
            .OperationType(4)
            .build()

        val observable = AccountApi2.getService().saveMembers(request)
        addDisposable(observable.compose(LoginTransformers.ioToMainTransformer())
            .subscribeWith(object : LoadingObserver<MemberResult>(activity) {
                override fun onSuccess(result: MemberResult?) {

                    // Copies the cached session token into the returned data before it is stored.
                    // If Data is null, no token is set.
                    result?.Data?.Token = SessionCache.getInstance().token
                    // The result must be non-null here, because `!!` throws otherwise.
                    SessionCache.getInstance().setUserInfo(result!!.Data)
                    // Subscribers receive the same data object that was just cached, including the
                    // token.
                    EventBus.getDefault().post(result?.Data)

                    toastHelper.show("开通成功")

                    // Only onSuccess calls finish, so this code leaves the screen open when the
                    // request does not succeed.
                    finish()
                }
            })
        )
    }
}
