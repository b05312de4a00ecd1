/*
 * Copies the routed invoiceEmailAccount extra, a JSON string, into an InvoiceMailActivity by
 * parsing it with the router's SerializationService, which is looked up on each inject call.
 */
package ltd.deepblue.eip.ui.activity

import android.util.Log
import com.alibaba.android.arouter.facade.model.TypeWrapper
import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import ltd.deepblue.eip.http.model.Crawl.invoiceEmail.InvoiceEmailAccount

/**
 * Fills the routed extras of [InvoiceMailActivity] from its intent.
 */
public class `InvoiceMailActivity$$ARouter$$Autowired` : ISyringe { 
  private var serializationService: SerializationService? = null

  override fun inject(target: Any?) {
    serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
    val substitute = target as InvoiceMailActivity
    if (null != serializationService) { 
      // The extra and the field share one name, and the TypeWrapper supplies the target type to
      // the parser.
      substitute.invoiceEmailAccount = serializationService!!.parseObject<InvoiceEmailAccount>(substitute.getIntent().getStringExtra("invoiceEmailAccount"), object : TypeWrapper<InvoiceEmailAccount>() {}.type)
    } else { 
      // When no service is available, the field is left as it was and only this error is logged.
      Log.e("ARouter::", "You want automatic inject the field 'invoiceEmailAccount' in class 'InvoiceMailActivity' , then you should implement 'SerializationService' to support object auto inject!")
    } 
  } 
}
