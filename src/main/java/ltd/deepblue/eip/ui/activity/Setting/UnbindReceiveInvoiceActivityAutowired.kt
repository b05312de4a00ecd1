/*
 * Runs when ARouter injects launch arguments into UnbindReceiveInvoiceActivity: the target is
 * cast, the SerializationService is fetched once per call, and the three extras are read in order,
 * two JSON objects around one boolean, each written straight into the activity's field.
 */
package ltd.deepblue.eip.ui.activity.Setting

import com.alibaba.android.arouter.facade.model.TypeWrapper
import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

import ltd.deepblue.eip.http.model.Crawl.invoiceEmail.InvoiceEmailProvider
import ltd.deepblue.eip.http.model.Crawl.Spider.SpiderProvider

/**
 * Fills spiderProvider, isEmailAccount and invoiceEmailProvider from the extras of the same names; object extras arrive as JSON.
 */
class `UnbindReceiveInvoiceActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as UnbindReceiveInvoiceActivity
        substitute.spiderProvider = serializationService?.parseObject<SpiderProvider>(substitute.intent.getStringExtra("spiderProvider"), object : TypeWrapper<SpiderProvider>() {}.type)
        // A missing extra keeps the activity's current isEmailAccount value.
        substitute.isEmailAccount = substitute.intent.getBooleanExtra("isEmailAccount", substitute.isEmailAccount)
        // Like spiderProvider, this becomes null when no serialization service is available.
        substitute.invoiceEmailProvider = serializationService?.parseObject<InvoiceEmailProvider>(substitute.intent.getStringExtra("invoiceEmailProvider"), object : TypeWrapper<InvoiceEmailProvider>() {}.type)
    }
}
