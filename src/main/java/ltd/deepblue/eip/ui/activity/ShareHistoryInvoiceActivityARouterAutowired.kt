/*
 * Copies the "data" intent extra into ShareHistoryInvoiceActivity.shareId when ARouter injects
 * that activity; the SerializationService it looks up is stored but not read here.
 */
package ltd.deepblue.eip.ui.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

// ARouter finds this injector by the activity's class name plus "$$ARouter$$Autowired".
class `ShareHistoryInvoiceActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(o: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = o as ShareHistoryInvoiceActivity
        // shareId is a non-null lateinit String, so this assignment expects the extra to be
        // present.
        substitute.shareId = substitute.intent.getStringExtra("data")
    }
}
