/*
 * Fills NewResultForCollectionActivity's fields from its launch intent. The "DataList" string
 * extra is parsed into a list of InvoiceItemModel through ARouter's SerializationService, and the
 * "IsEmailReceive" boolean extra is read directly. If no SerializationService is registered,
 * dataList keeps its value and an error is logged.
 */
package ltd.deepblue.eip.ui.activity

import com.alibaba.android.arouter.facade.model.TypeWrapper
import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import android.util.Log
import ltd.deepblue.eip.http.model.invoice.InvoiceItemModel

class `NewResultForCollectionActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        // The service is looked up again on every inject call.
        this.serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as NewResultForCollectionActivity
        val serializationService = this.serializationService
        if (serializationService != null) {
            substitute.dataList = serializationService.parseObject(substitute.intent.getStringExtra("DataList"), object : TypeWrapper<List<InvoiceItemModel>>() {
            }.getType()) as List<InvoiceItemModel>
        } else {
            Log.e("ARouter::", "You want automatic inject the field 'DataList' in class 'NewResultForCollectionActivity' , then you should implement 'SerializationService' to support object auto inject!")
        }
        // When the extra is absent, the field's current value is used as the default, which is
        // false as declared.
        substitute.isEmailReceive = substitute.intent.getBooleanExtra("IsEmailReceive", substitute.isEmailReceive)
    }
}
