/*
 * Fills two fields of CrawlInvoiceMailResultActivity from intent extras through ARouter's
 * SerializationService. The "mInvoiceList" extra becomes crawlResultItems, even though the key
 * differs from the field name. The "mInvoiceMaillAccount" extra becomes the field of the same
 * name. The service is looked up once per inject call and checked before each field. When it is
 * missing, both fields are skipped, each with its own error log.
 */
package ltd.deepblue.eip.ui.activity

import com.alibaba.android.arouter.facade.model.TypeWrapper
import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

import android.util.Log

import ltd.deepblue.eip.http.model.Crawl.invoiceEmail.InvoiceEmailAccount
import ltd.deepblue.eip.http.model.invoice.CrawlResultInvoiceItem

class `CrawlInvoiceMailResultActivity$$ARouter$$Autowired` : ISyringe {
  private var serializationService: SerializationService? = null

  override fun inject(target: Any) {
    serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
    // A target of any other class fails here with a ClassCastException.
    val substitute = target as CrawlInvoiceMailResultActivity
    val serializationService = this.serializationService
    if (serializationService != null) {
      // The TypeWrapper subclass keeps the List element type, so parseObject gets the element type
      // along with the list.
      substitute.crawlResultItems = serializationService.parseObject(
          substitute.intent.getStringExtra("mInvoiceList"),
          object : TypeWrapper<List<CrawlResultInvoiceItem>>() {}.getType())
    } else {
      Log.e("ARouter::", "You want automatic inject the field 'mInvoiceList' in class 'CrawlInvoiceMailResultActivity' , then you should implement 'SerializationService' to support object auto inject!")
    }
    // Reuses the service fetched at the start of inject, so the result of this check matches the
    // first one.
    val serializationService1 = this.serializationService
    if (serializationService1 != null) {
      substitute.mInvoiceMaillAccount = serializationService1.parseObject(
          substitute.intent.getStringExtra("mInvoiceMaillAccount"),
          object : TypeWrapper<InvoiceEmailAccount>() {}.getType())
    } else {
      Log.e("ARouter::", "You want automatic inject the field 'mInvoiceMaillAccount' in class 'CrawlInvoiceMailResultActivity' , then you should implement 'SerializationService' to support object auto inject!")
    }
  }
}
