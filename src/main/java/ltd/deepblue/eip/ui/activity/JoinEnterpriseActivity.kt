/*
 * Shows the outcome of joining an enterprise from a scanned code. initData first has ARouter fill
 * bindEnterpriseResult, then chooses a layout from ResCode: 1000 shows the success panel with the
 * enterprise name, and any other code shows the failure panel. Confirming success posts a
 * VenderEnterpriseEvent built from the enterprise id and name to the default EventBus, then closes
 * the screen. Rescanning opens the QR scanner and closes this screen. A missing result shows a
 * toast and finishes at once.
 */
package ltd.deepblue.eip.ui.activity

import com.alibaba.android.arouter.facade.annotation.Route
import android.support.v4.content.ContextCompat
import android.view.View
import com.alibaba.android.arouter.launcher.ARouter
import com.jaeger.library.StatusBarUtil
import com.qmuiteam.qmui.util.QMUIStatusBarHelper
import ltd.deepblue.eip.databinding.JoinEnterpriseBinding
import ltd.deepblue.eip.util.ToastUtils
import ltd.deepblue.eip.http.model.VenderEnterprise
import ltd.deepblue.eip.http.response.BindEnterpriseResult
import ltd.deepblue.eip.ui.activity.base.DataBindingActivity
import ltd.deepblue.eip.event.vender.VenderEnterpriseEvent
import ltd.deepblue.wallet.R
import org.greenrobot.eventbus.EventBus

@Route(path = "/App/JoinEnterpriseActivity")
class JoinEnterpriseActivity : DataBindingActivity<JoinEnterpriseBinding>() {
    @JvmField
    var bindEnterpriseResult: BindEnterpriseResult? = null
    override fun getLayoutId() = R.layout.activity_join_enterprise

    override fun initData() {
        // Injection must come before the null check; without it the field would still be null here
        // and the screen would always close.
        ARouter.getInstance().inject(this)
        if (bindEnterpriseResult == null) {
            ToastUtils.getInstance().show("数据异常，请重试")
            finish()
            return
        }
        // A null ResCode does not match 1000, so it falls through to the failure branch.
        when (bindEnterpriseResult?.ResCode) {
            1000 -> {
                mViewBinding.layoutJoinSuccess.visibility = View.VISIBLE
                mViewBinding.txtCompany.text = bindEnterpriseResult?.EnterpriseName
                mViewBinding.btnConfirm.setOnClickListener {
                    // The null check above returned early on null, so the field is non-null when
                    // the button is tapped.
                    bindEnterpriseResult!!.let {
                        val vender = VenderEnterprise(it.EnterpriseId, it.EnterpriseName)
                        EventBus.getDefault().post(VenderEnterpriseEvent(vender))
                        finish()
                    }
                }
            }
            else -> {
                mViewBinding.layoutJoinFail.visibility = View.VISIBLE
                mViewBinding.btnRescan.setOnClickListener {
                    // Finishing after starting the scan means pressing back from the scanner does
                    // not return to this failed result.
                    QRCodeScanActivity.startScan(this)
                    finish()
                }
            }
        }
    }

    override fun initTopBarWithTitle() {
        // The status bar gets the same colour as the top bar, and light mode is turned on so the
        // status bar icons stay visible on it.
        val statusBarColor = ContextCompat.getColor(this, R.color.qmui_topbar_normal)
        StatusBarUtil.setColor(this, statusBarColor, 0)
        QMUIStatusBarHelper.setStatusBarLightMode(this)
        mViewBinding.topbar.setBackgroundDividerEnabled(false)
        mViewBinding.topbar.setBackgroundColor(resources.getColor(R.color.qmui_topbar_normal))
        mViewBinding.topbar.addLeftImageButton(R.drawable.eip_back_black, R.id.back).setOnClickListener { finish() }
    }

    companion object
}
