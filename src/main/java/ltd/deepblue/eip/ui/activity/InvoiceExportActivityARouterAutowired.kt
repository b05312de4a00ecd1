/*
 * Fills InvoiceExportActivity's mData for ARouter. inject obtains the SerializationService, reads
 * the "mData" string extra from the activity's intent, and parses it into an InvoiceItemModel. If
 * no service is registered, it logs an error and leaves mData unchanged.
 */
package ltd.deepblue.eip.ui.activity

import android.util.Log
import com.alibaba.android.arouter.facade.model.TypeWrapper
import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import ltd.deepblue.eip.http.model.invoice.InvoiceItemModel

class `InvoiceExportActivity$$ARouter$$Autowired`: ISyringe {

    private var serializationService: SerializationService? = null

    override fun inject(`object`: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // Throws ClassCastException if given anything other than an InvoiceExportActivity.
        val substitute = `object` as InvoiceExportActivity
        if(null != serializationService) {
            // The anonymous TypeWrapper subclass carries the full InvoiceItemModel type to
            // parseObject.
            substitute.mData = serializationService!!.parseObject<InvoiceItemModel>(substitute.intent.getStringExtra("mData"), object : TypeWrapper<InvoiceItemModel>(){}.getType())
        } else {
            Log.e("ARouter::", "You want automatic inject the field \'" + "mData" + "\' in class \'" + "InvoiceExportActivity" + "\' , then you should implement \'SerializationService\' to support object auto inject!")
        }
    }

}
