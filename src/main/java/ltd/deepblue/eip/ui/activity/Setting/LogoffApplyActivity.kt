/*
 * First step of account cancellation: it shows five fixed conditions as static rows and keeps the
 * user here until they agree to the policy. initData builds the rows and wires three click
 * handlers. The checkbox handler flips the agree flag and swaps the checkbox image. The next
 * handler reads that flag before routing to the condition-check screen, and the policy button
 * opens the cancellation agreement in a web view.
 */
package ltd.deepblue.eip.ui.activity.Setting

import android.content.Intent
import android.view.View

import com.alibaba.android.arouter.launcher.ARouter

import ltd.deepblue.eip.R
import ltd.deepblue.eip.databinding.ActivityLogoffApplyBinding
import ltd.deepblue.eip.databinding.ViewLogoffConditionBinding
import ltd.deepblue.eip.ui.activity.WebViewActivity
import ltd.deepblue.eip.ui.activity.base.DataBindingActivity

import com.alibaba.android.arouter.facade.annotation.Route
/**
 * 账号注销申请
 *
 */
@Route(path = "/App/Setting/LogoffApplyActivity")
class LogoffApplyActivity : DataBindingActivity<ActivityLogoffApplyBinding>() {

    /**
     * Starts false, so the next button refuses until the checkbox has been toggled an odd number
     * of times.
     */
    private var agree = false

    override fun getLayoutId(): Int {
        return R.layout.activity_logoff_apply
    }

    override fun initData() {
        // Each entry is a title followed by an optional description. A null second element gives a
        // row that shows only its title.
        val conditionTitles = listOf<List<String?>>(
            listOf<String>(
                "账号财产已结清",
                """
                    没有资产、欠款、未结清的资金和虚拟权益
                    本账号通过本账号介入的第三方中没有完成或存在争议的服务
                    """.trimIndent()
            ),
            listOf<String>(
                "未加入单位",
                "本账号需要退出或者解散单位"
            ),
            listOf<String>(
                "账号处于安全状态",
                "本账号处于正常使用状态，无被盗风险"
            ),
            listOf<String>(
                "账号权限解除",
                "本账号已解除与其他产品的授权登录或绑定关系"
            ),
            listOf<String?>(
                "账号无任何纠纷，包括投诉举报",
                null
            )
        )
        for (conditionTitle in conditionTitles) {
            val itemBinding = ViewLogoffConditionBinding.bind(View.inflate(context, R.layout.view_logoff_condition, null))
            // Rows are numbered from 1 by position, so the third entry shows 3.
            itemBinding.index.text = (conditionTitles.indexOf(conditionTitle) + 1).toString()
            itemBinding.title.text = conditionTitle[0]
            if (conditionTitle[1] != null) {
                itemBinding.description.text = conditionTitle[1]
            } else {
                itemBinding.description.visibility = View.GONE
            }
            // The row layout is shared with the condition-check screen, where it also shows a pass
            // or fail result. These static rows have no result, so the status icon and text are
            // hidden.
            itemBinding.icon.visibility = View.GONE
            itemBinding.statusText.visibility = View.GONE
            binding.container.addView(itemBinding.root)
        }
        binding.checkbox.setOnClickListener { onAgreeToggleClick(this, it) }
        binding.policyButton.setOnClickListener { onPolicyClick(this, it) }
        binding.nextButton.setOnClickListener { onNextClick(this, it) }
    }

    private fun onPolicyClick(mActivity: LogoffApplyActivity, v: View) {
        val intent = Intent(mActivity, WebViewActivity::class.java)
        intent.putExtra("url", "https://policy.example/test/api/web/static/html/agreement/cancellationPolicy.html")
        mActivity.startActivity(intent)
    }

    private fun onAgreeToggleClick(mActivity: LogoffApplyActivity, v: View) {
        mActivity.agree = !mActivity.agree
        // Defaults to the unchecked image and switches only when agree has just become true, so
        // the image always matches the flag.
        var icon = mActivity.resources.getDrawable(R.drawable.checkbox_off)
        if (mActivity.agree) {
            icon = mActivity.resources.getDrawable(R.drawable.checkbox_on)
        }
        mActivity.binding.checkbox.setImageDrawable(icon)
    }

    private fun onNextClick(mActivity: LogoffApplyActivity, v: View) {
        if (!mActivity.agree) {
            // Without agreement the user gets a toast and stays on this screen.
            mActivity.toastHelper.show("请先阅读并同意注销协议")
            return
        }
        // Navigation goes by route path, so this string must match the @Route on
        // LogoffConditionActivity.
        ARouter.getInstance().build("/App/Setting/LogoffConditionActivity").navigation()
    }
}
