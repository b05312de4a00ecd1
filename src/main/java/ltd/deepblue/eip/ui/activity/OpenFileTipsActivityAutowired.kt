/*
 * Fills OpenFileTipsActivity's routed fields from its launch Intent. It fetches ARouter's
 * SerializationService and uses it to parse the "mEmailAttachment" string extra into an
 * EmailAttachment. The file path string extra is copied as is. When no serialization service is
 * available, an error is logged and the attachment field keeps its current value.
 */
package ltd.deepblue.eip.ui.activity

import android.util.Log
import com.alibaba.android.arouter.facade.model.TypeWrapper
import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import ltd.deepblue.eip.http.model.email.EmailAttachment

class `OpenFileTipsActivity$$ARouter$$Autowired`: ISyringe {

    private var serializationService: SerializationService? = null

    override fun inject(any: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // The cast throws ClassCastException if this injector is called with any other object.
        val target = any as OpenFileTipsActivity

        // The anonymous TypeWrapper subclass keeps the EmailAttachment type, so the parser knows
        // what to build from the string.
        target.mEmailAttachment = if (null != serializationService) serializationService!!.parseObject(target.intent.getStringExtra("mEmailAttachment"), object :
            TypeWrapper<EmailAttachment>() {

        }.type) as EmailAttachment? else {
            Log.e("ARouter::", "You want automatic inject the field 'mEmailAttachment' in class 'OpenFileTipsActivity' , then you should implement 'SerializationService' to support object auto inject!")
            target.mEmailAttachment
        }

        // Null when the extra is absent.
        target.mEmailAttachmentFilePath = target.intent.getStringExtra("mEmailAttachmentFilePath")
    }
}
