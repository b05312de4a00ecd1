/*
 * Second step of account cancellation: it asks the server whether this account may be cancelled
 * and lists each returned condition with a pass or fail mark. initViews wires the card click and
 * then sends the check request through the ioToMain transformer and a LoadingObserver. On success,
 * showConditions stores CanCancel, styles the card as enabled or disabled and adds one row per
 * condition. The card leads to the confirmation screen only after a successful response has set
 * canCancel to true.
 */
package ltd.deepblue.eip.ui.activity.Setting

import android.annotation.SuppressLint
import android.graphics.drawable.Drawable
import android.view.View

import com.alibaba.android.arouter.launcher.ARouter

import ltd.deepblue.eip.R
import ltd.deepblue.eip.databinding.ActivityLogoffConditionBinding
import ltd.deepblue.eip.databinding.ViewLogoffConditionBinding
import ltd.deepblue.eip.http.observer.LoadingObserver
import ltd.deepblue.eip.http.requestmodel.CheckAccountCancellationRequest
import ltd.deepblue.eip.http.requestmodel.CheckAccountCancellationResponse
import ltd.deepblue.eip.ui.activity.base.DataBindingActivity
import ltd.deepblue.eip.util.LoginTransformers

import com.alibaba.android.arouter.facade.annotation.Route
import ltd.deepblue.eip.api2.AccountApi

/**
 * 账号注销条件
 *
 */
@Route(path = "/App/Setting/LogoffConditionActivity")
class LogoffConditionActivity : DataBindingActivity<ActivityLogoffConditionBinding>() {

    /**
     * Stays false until a successful check says otherwise. Taps before the response arrives, or
     * when no success callback comes, do nothing.
     */
    private var canCancel = false

    override fun getLayoutId(): Int {
        return R.layout.activity_logoff_condition
    }

    @SuppressLint("CheckResult")
    override fun initData() {}

    override fun initViews() {
        binding.card.setOnClickListener { onConfirmClick(this, it) }
        val request = CheckAccountCancellationRequest()
        request.Check = true
        AccountApi.getService()
            .checkAccountCancellation(request)
            .compose(LoginTransformers.ioToMainTransformer())
            .subscribeWith(object : LoadingObserver<CheckAccountCancellationResponse?>(
                this@LogoffConditionActivity
            ) {
                override fun onSuccess(response: CheckAccountCancellationResponse?) {
                    showConditions(response)
                }
            })
    }

    fun showConditions(response: CheckAccountCancellationResponse?) {
        canCancel = response!!.CanCancel
        if (canCancel) {
            // The card background is the only visual cue of whether tapping it will do anything.
            binding.card.background = getDrawable(R.drawable.bg_logoff_index)
        } else {
            binding.card.background = getDrawable(R.drawable.bg_logoff_disable)
        }
        for (condition in response.Data) {
            val itemBinding = ViewLogoffConditionBinding.bind(View.inflate(context, R.layout.view_logoff_condition, null))
            // Row numbers follow list position from 1, so the second condition shows 2.
            itemBinding.index.text = (response.Data.indexOf(condition) + 1).toString()
            itemBinding.title.text = condition.Title
            if (condition.Description != null) {
                itemBinding.description.text = condition.Description
            } else {
                itemBinding.description.visibility = View.GONE
            }
            var icon: Drawable?
            var status: String
            // Only 0 counts as passed; any other status value is shown as not passed.
            if (condition.Status == 0) {
                icon = getDrawable(R.drawable.icon_pass)
                status = "已通过"
            } else {
                icon = getDrawable(R.drawable.icon_nopass)
                status = "未通过"
            }
            itemBinding.icon.setImageDrawable(icon)
            itemBinding.statusText.text = status
            binding.conditionContainer.addView(itemBinding.root)
        }
    }

    private fun onConfirmClick(mActivity: LogoffConditionActivity, v: View) {
        if (!mActivity.canCancel) {
            return
        }
        // Route path must match the @Route on LogoffConfirmActivity.
        ARouter.getInstance().build("/App/Setting/LogoffConfirmActivity").navigation()
    }
}
