/*
 * Runs when ARouter injects launch arguments into InvoiceValidateDetailActivity: it looks up the
 * SerializationService, parses the JSON invoice extra, reads the int open type and assigns both
 * fields directly.
 */
package ltd.deepblue.eip.ui.activity

import com.alibaba.android.arouter.facade.model.TypeWrapper
import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

import ltd.deepblue.eip.http.model.invoice.InvoiceItemModel

/**
 * Fills mInvoiceItemModel and mOpenType from the extras of the same names; object extras arrive as JSON.
 */
class `InvoiceValidateDetailActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as InvoiceValidateDetailActivity
        substitute.mInvoiceItemModel = serializationService?.parseObject<InvoiceItemModel>(substitute.intent.getStringExtra("mInvoiceItemModel"), object : TypeWrapper<InvoiceItemModel>() {}.type)
        // The elvis fallback supplies 0 when the field is null, so a missing extra on a null field
        // gives 0; otherwise a missing extra keeps the field's value.
        substitute.mOpenType = substitute.intent.getIntExtra("mOpenType", substitute.mOpenType ?: 0)
    }
}
