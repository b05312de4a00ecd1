/*
 * Copies three boolean intent extras into a BindPhoneActivity's flags. The extra keys differ from
 * the field names, e.g. "byGeCaiBao" fills fromGeCaiBao. A missing extra leaves the field's
 * current value unchanged.
 */
package ltd.deepblue.eip.ui.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `BindPhoneActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // Any target that is not a BindPhoneActivity makes this cast throw.
        val substitute = target as BindPhoneActivity
        substitute.isJoiningEnterprise = substitute.intent.getBooleanExtra("mIsJoiningEnterprise", substitute.isJoiningEnterprise)
        substitute.fromGeCaiBao = substitute.intent.getBooleanExtra("byGeCaiBao", substitute.fromGeCaiBao)
        substitute.isShowPhoneNumber = substitute.intent.getBooleanExtra("mIsShowPhoneNumber", substitute.isShowPhoneNumber)
    }
}
