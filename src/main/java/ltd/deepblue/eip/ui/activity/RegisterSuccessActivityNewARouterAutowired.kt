/*
 * Assigns the launching intent's "MobilePhone" string extra to
 * RegisterSuccessActivityNew.mobilePhone whenever ARouter injects that activity.
 */
package ltd.deepblue.eip.ui.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `RegisterSuccessActivityNew$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val rsan: RegisterSuccessActivityNew = target as RegisterSuccessActivityNew
        // The cast throws ClassCastException for any other target. A missing extra leaves
        // mobilePhone null.
        rsan.mobilePhone = rsan.getIntent().getStringExtra("MobilePhone")
    }
}
