/*
 * Fills InvoiceDetailsActivity1.data from the launching intent when ARouter injects the activity.
 * Each call to inject looks up the SerializationService through ARouter, reads the "data" string
 * extra and parses it as InvoiceItemModel, using an anonymous TypeWrapper subclass to carry the
 * full type. If the service is not available it only logs an error, and the lateinit field stays
 * unset.
 */
package ltd.deepblue.eip.ui.activity

import android.util.Log
import com.alibaba.android.arouter.facade.model.TypeWrapper
import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import ltd.deepblue.eip.http.model.invoice.InvoiceItemModel

class `InvoiceDetailsActivity1$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(
            SerializationService::class.java
        )
        val substitute = target as InvoiceDetailsActivity1
        if (null != serializationService) {
            substitute.data = serializationService!!.parseObject<InvoiceItemModel>(
                substitute.intent.getStringExtra("data"),
                object : TypeWrapper<InvoiceItemModel>() {}.getType()
            )
        }
        else {
            Log.e("ARouter::", "You want automatic inject the field 'data' in class 'InvoiceDetailsActivity1' , then you should implement 'SerializationService' to support object auto inject!")
        }
    }
}
