/*
 * Final step of account cancellation: it offers a shortcut to settings and a cancel button that
 * opens a confirmation dialog. Only the dialog's positive button sends the cancel-account request.
 * The negative button does nothing beyond the dialog's default dismissal. After a successful
 * response the user goes to SettingActivity with a log_off flag.
 */
package ltd.deepblue.eip.ui.activity.Setting

import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.view.View

import com.alibaba.android.arouter.launcher.ARouter

import ltd.deepblue.eip.R
import ltd.deepblue.eip.databinding.ActivityLogoffConfirmBinding
import ltd.deepblue.eip.http.observer.LoadingObserver
import ltd.deepblue.eip.http.requestmodel.CancelAccountRequest
import ltd.deepblue.eip.http.requestmodel.CancelAccountResponse
import ltd.deepblue.eip.ui.activity.base.DataBindingActivity
import ltd.deepblue.eip.util.LoginTransformers

import com.alibaba.android.arouter.facade.annotation.Route
import ltd.deepblue.eip.api2.AccountApi

/**
 * 账号注销确认
 *
 */
@Route(path = "/App/Setting/LogoffConfirmActivity")
class LogoffConfirmActivity : DataBindingActivity<ActivityLogoffConfirmBinding>() {

    override fun getLayoutId(): Int {
        return R.layout.activity_logoff_confirm
    }

    override fun initData() {}

    override fun initViews() {
        binding.safeSettingButton.setOnClickListener { onSafeSettingClick(it) }
        binding.cancelButton.setOnClickListener { showConfirmDialog(this, it) }
    }

    private fun onSafeSettingClick(v: View) {
        startActivity(Intent(this, SettingActivity::class.java))
    }

    private fun showConfirmDialog(mActivity: LogoffConfirmActivity, v: View) {
        val builder = AlertDialog.Builder(
            mActivity
        )
        builder.setTitle("注销账号")
        builder.setMessage("若审核通过，七天后您的账号将被注销，同时手机号、第三方授权释放")
        builder.setPositiveButton(
            "确认注销"
        ) { di: DialogInterface, i: Int -> onConfirmCancelClick(mActivity, di, i) }
        builder.setNegativeButton(
            "取消"
        ) { di: DialogInterface, i: Int -> onDismissClick(di, i) }
        val dialog = builder.create()
        // The colors are applied in the show listener because AlertDialog creates its buttons only
        // when the dialog is shown, and getButton returns null before then.
        dialog.setOnShowListener { di: DialogInterface -> styleDialogButtons(dialog, di) }
        dialog.show()
    }

    private fun onConfirmCancelClick(mActivity: LogoffConfirmActivity, di: DialogInterface, i: Int) {
        mActivity.requestCancelAccount()
    }

    private fun onDismissClick(di: DialogInterface, i: Int) {}

    private fun requestCancelAccount() {
        // No fields are set on the request here.
        val request = CancelAccountRequest()
        AccountApi.getService()
            .cancelAccount(request)
            .compose(LoginTransformers.ioToMainTransformer())
            .subscribeWith(object : LoadingObserver<CancelAccountResponse?>(this@LogoffConfirmActivity) {
                // Only a success callback navigates away, and the response body is not inspected.
                override fun onSuccess(response: CancelAccountResponse?) {
                    navigateToSettings()
                }
            })
    }

    private fun styleDialogButtons(dialog: AlertDialog, di: DialogInterface) {
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(Color.parseColor("#FF02A4ED"))
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(Color.parseColor("#FF9A9A9A"))
    }

    private fun navigateToSettings() {
        val intent = Intent(this, SettingActivity::class.java)
        // This flag separates the launch after a submitted cancellation from the plain launch by
        // the safe-setting button.
        intent.putExtra("log_off", true)
        startActivity(intent)
    }
}
