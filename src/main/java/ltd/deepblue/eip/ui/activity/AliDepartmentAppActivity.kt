/*
 * A screen that lets a logged-in user start the Alipay invoice authorization flow from a single
 * button. ARouter opens it by route path and injects it in initViews, and initData then wires the
 * button.
 */
package ltd.deepblue.eip.ui.activity

import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import android.view.View

import ltd.deepblue.eip.databinding.OpenAliBinding
import ltd.deepblue.eip.ui.activity.base.DataBindingActivity
import ltd.deepblue.eip.util.LoginRequiredClickListener
import ltd.deepblue.eip.feature.invoice.AlipayInvoiceManager
import ltd.deepblue.wallet.R

@Route(path = "/App/Invoice/AliDepartmentAppActivity")
class AliDepartmentAppActivity : DataBindingActivity<OpenAliBinding>() {
    override fun getLayoutId(): Int {
        return R.layout.activity_ali_department_app
    }

    override fun initTopBar(s: String?) {
        super.initTopBar(s)
        // A fixed title replaces whatever text the base top bar set.
        this.topBar.setTitle("天猫淘宝")
    }

    override fun initViews() {
        ARouter.getInstance().inject(this)
    }

    override fun initData() {
        // The click reaches onLoggedInClick only through LoginRequiredClickListener, which gates
        // the flow on login.
        binding.openAliButton.setOnClickListener(object : LoginRequiredClickListener() {
            override fun onLoggedInClick(view: View) {
                AlipayInvoiceManager.startCreateInvoiceAuth(activity)
            }
        })
    }
}
