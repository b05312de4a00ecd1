/*
 * Copies the launching intent's extras into the fields of an AddOrEditActivity when inject is
 * called with one; any other target makes the cast throw. Each boolean extra falls back to the
 * field's current value, so a missing key keeps the default. The photo model comes in as a string
 * and is parsed into a PhotoInvoiceItemModel by the router's SerializationService, which is looked
 * up again on every call.
 */
package ltd.deepblue.eip.ui.activity

import com.alibaba.android.arouter.facade.model.TypeWrapper
import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import android.util.Log

import ltd.deepblue.eip.http.model.invoice.PhotoInvoiceItemModel

/**
 * Fills the intent extras of [AddOrEditActivity] into its fields.
 */
class `AddOrEditActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as AddOrEditActivity
        substitute.isBatchMode = substitute.intent.getBooleanExtra("isMultiple", substitute.isBatchMode)
        // getStringExtra gives null when the key is absent, so enterpriseId is then set to null
        // rather than kept.
        substitute.enterpriseId = substitute.intent.getStringExtra("VerifyEnterpriseId")
        substitute.isAgency = substitute.intent.getBooleanExtra("IsAgency", substitute.isAgency)
        substitute.isEdited = substitute.intent.getBooleanExtra("isEdited", substitute.isEdited)
        substitute.isMultiSelect = substitute.intent.getBooleanExtra("isWrite", substitute.isMultiSelect)
        if (null != serializationService) {
            substitute.mPhotoInvoiceItemModel = serializationService!!.parseObject(substitute.intent.getStringExtra("mPhotoInvoiceItemModel"), object : TypeWrapper<PhotoInvoiceItemModel>() {
            }.getType())
        } else {
            Log.e("ARouter::", "You want automatic inject the field 'mPhotoInvoiceItemModel' in class 'AddOrEditActivity' , then you should implement 'SerializationService' to support object auto inject!")
        }
        substitute.isFinance = substitute.intent.getBooleanExtra("isFinance", substitute.isFinance)

    }
}
