/*
 * Fills an EipEmailDetailsActivity's emailBodyInfo by parsing the "mEmailBodyInfo" string extra
 * with the SerializationService that ARouter supplies on each inject call. If no service is found,
 * the field keeps its value and an error is logged.
 */
package ltd.deepblue.eip.ui.activity

import com.alibaba.android.arouter.facade.model.TypeWrapper
import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

import android.util.Log

import ltd.deepblue.eip.http.model.email.EmailBodyInfo

/**
 * Fills the activity's fields from its intent extras; ARouter finds this class by its name.
 */
class `EipEmailDetailsActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // Throws ClassCastException for any other target type.
        val substitute = target as EipEmailDetailsActivity
        if (null != serializationService) {
            // If the extra is absent, getStringExtra returns null and that null goes to
            // parseObject.
            substitute.emailBodyInfo = serializationService?.parseObject(
                substitute.intent.getStringExtra("mEmailBodyInfo"), object : TypeWrapper<EmailBodyInfo?>() {}.type
            ) as EmailBodyInfo?
        } else {
            Log.e(
                "ARouter::",
                "You want automatic inject the field 'mEmailBodyInfo' in class 'EipEmailDetailsActivity' , then you should implement 'SerializationService' to support object auto inject!"
            )
        }
    }
}
