/*
 * Success screen whose single button clears every open screen and then opens the main route
 * through RouteNavigator. ARouter injection in initViews fills mobilePhone from the launching
 * intent before initData sets up the top bar and the button.
 */
package ltd.deepblue.eip.ui.activity

import android.databinding.ViewDataBinding
import android.view.View
import android.widget.Button
import com.alibaba.android.arouter.launcher.ARouter
import ltd.deepblue.eip.App
import ltd.deepblue.eip.R.id
import ltd.deepblue.eip.ui.activity.base.DataBindingActivity
import ltd.deepblue.eip.feature.router.RouteNavigator
import ltd.deepblue.wallet.R

class RegisterSuccessActivityNew constructor() : DataBindingActivity<ViewDataBinding?>() {
    /**
     * A plain JVM field so the ARouter syringe can assign it directly. It is set from the
     * "MobilePhone" extra and is null when that extra is absent.
     */
    @JvmField
    var mobilePhone: String? = null

    override fun initViews() {
        super.initViews()
        ARouter.getInstance().inject(this)
    }

    override fun initData() {
        initTopBarWithTitle()
        val btnLoginRightnow: Button = findViewById(id.btn_login_right_now)
        btnLoginRightnow.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // Every screen is closed before the main route is opened.
                App.getInstance().closeAllScreens()
                RouteNavigator.navigate("/App/Main", activity)
            }
        })
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_register_success_new
    }

    companion object

}
