/*
 * Fills ScannedInvoiceDetailsActivity.invoiceItem when ARouter injection runs. inject looks up the
 * registered SerializationService on every call and parses the String extra "model" into a
 * CreateInvoiceItem, using a TypeWrapper to carry the target type. If no such service is
 * registered, it logs an error and leaves invoiceItem unchanged.
 */
package ltd.deepblue.eip.ui.activity

import android.util.Log
import com.alibaba.android.arouter.facade.model.TypeWrapper
import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import ltd.deepblue.eip.http.model.invoice.CreateInvoiceItem

class `ScannedInvoiceDetailsActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(o: Any) {
        this.serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // Any other object passed in causes a ClassCastException here.
        val activity = o as ScannedInvoiceDetailsActivity
        if (null != this.serializationService) {
            activity.invoiceItem = serializationService!!.parseObject<CreateInvoiceItem>(activity.intent.getStringExtra("model"), object : TypeWrapper<CreateInvoiceItem>() {
            }.type)
        } else {
            Log.e("ARouter::", "You want automatic inject the field \'model\' in class \'ScannedInvoiceDetailsActivity\' , then you should implement \'SerializationService\' to support object auto inject!")
        }
    }
}
