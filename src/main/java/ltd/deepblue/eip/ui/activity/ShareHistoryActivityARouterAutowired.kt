/*
 * Copies the "mInvoiceId" intent extra into ShareHistoryActivity.invoiceId when ARouter injects
 * that activity; the SerializationService it looks up is stored but not read here.
 */
package ltd.deepblue.eip.ui.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

// ARouter finds this injector by the activity's class name plus "$$ARouter$$Autowired".
class `ShareHistoryActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(o: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = o as ShareHistoryActivity
        // getStringExtra gives null when the extra is absent, and the nullable field accepts it.
        substitute.invoiceId = substitute.intent.getStringExtra("mInvoiceId")
    }
}
