/*
 * Runs when ARouter injects launch arguments into InvoiceTitleChooseActivity: the target is cast
 * to that activity and its fields are assigned directly, so they must be visible to this class.
 * The SerializationService is looked up again on every inject call.
 */
package ltd.deepblue.eip.ui.activity.InvoiceTitle

import com.alibaba.android.arouter.facade.model.TypeWrapper
import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

import ltd.deepblue.eip.http.model.invoice.MerchantFormModel

/**
 * Fills mUrl, mInputModel, mIsByOpenInvoice and mIsCsAir from the extras of the same names; object extras arrive as JSON.
 */
class `InvoiceTitleChooseActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as InvoiceTitleChooseActivity
        substitute.mUrl = substitute.intent.getStringExtra("mUrl")
        // With no SerializationService registered, the ?. call skips parsing and mInputModel is
        // set to null.
        substitute.mInputModel = serializationService?.parseObject<MerchantFormModel>(substitute.intent.getStringExtra("mInputModel"), object : TypeWrapper<MerchantFormModel>() {}.type)
        // Missing boolean extras leave both flags at whatever value the activity already holds.
        substitute.mIsByOpenInvoice = substitute.intent.getBooleanExtra("mIsByOpenInvoice", substitute.mIsByOpenInvoice)
        substitute.mIsCsAir = substitute.intent.getBooleanExtra("mIsCsAir", substitute.mIsCsAir)
    }
}
