/*
 * Runs when ARouter injects launch arguments into InvoiceTitleRemarkActivity: the target is cast
 * to it, the SerializationService is looked up on each call, and the one JSON extra is parsed into
 * an InvoiceTitleModel and assigned directly to the activity's field.
 */
package ltd.deepblue.eip.ui.activity.InvoiceTitle

import com.alibaba.android.arouter.facade.model.TypeWrapper
import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

import ltd.deepblue.eip.http.model.InvoiceTitle.InvoiceTitleModel

/**
 * Fills mInvoiceTitleModel from the extras of the same names; object extras arrive as JSON.
 */
class `InvoiceTitleRemarkActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as InvoiceTitleRemarkActivity
        // If no serialization service is found, ?. yields null and the field is still assigned, so
        // it becomes null.
        substitute.mInvoiceTitleModel = serializationService?.parseObject<InvoiceTitleModel>(substitute.intent.getStringExtra("mInvoiceTitleModel"), object : TypeWrapper<InvoiceTitleModel>() {}.type)
    }
}
