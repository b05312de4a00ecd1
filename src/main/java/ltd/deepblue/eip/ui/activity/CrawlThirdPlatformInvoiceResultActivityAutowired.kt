/*
 * Parses two JSON string extras from a CrawlThirdPlatformInvoiceResultActivity's intent into its
 * crawlResult and crawlCommon fields. Parsing uses the SerializationService that ARouter supplies,
 * fetched again on each inject call. The TypeWrapper subclasses pass the full target type to
 * parseObject. Without that service, neither field is touched and one error is logged per field.
 */
package ltd.deepblue.eip.ui.activity

import com.alibaba.android.arouter.facade.model.TypeWrapper
import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

import android.util.Log

import ltd.deepblue.eip.http.model.Crawl.CrawlResultInfo
import ltd.deepblue.eip.http.model.Crawl.Spider.CrawlCommon

/**
 * Fills the activity's fields from its intent extras; ARouter finds this class by its name.
 */
class `CrawlThirdPlatformInvoiceResultActivity$$ARouter$$Autowired` : ISyringe {
    /**
     * Reassigned at the start of every inject call, so it holds only the latest lookup.
     */
    private var serializationService: SerializationService? = null

    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // Throws ClassCastException if inject is handed any other type.
        val substitute = target as CrawlThirdPlatformInvoiceResultActivity
        if (null != serializationService) {
            // The sender must use the key "mCrawlResult"; if that extra is absent, getStringExtra
            // returns null and that null is what reaches parseObject.
            substitute.crawlResult = serializationService?.parseObject(
                substitute.intent.getStringExtra("mCrawlResult"), object : TypeWrapper<CrawlResultInfo?>() {}.type
            ) as CrawlResultInfo?
        } else {
            Log.e(
                "ARouter::",
                "You want automatic inject the field 'mCrawlResult' in class 'CrawlThirdPlatformInvoiceResultActivity' , then you should implement 'SerializationService' to support object auto inject!"
            )
        }
        // The service is checked again for each field, so a missing service gives two log entries.
        if (null != serializationService) {
            substitute.crawlCommon = serializationService?.parseObject(
                substitute.intent.getStringExtra("mCrawlCommon"), object : TypeWrapper<CrawlCommon?>() {}.type
            ) as CrawlCommon?
        } else {
            Log.e(
                "ARouter::",
                "You want automatic inject the field 'mCrawlCommon' in class 'CrawlThirdPlatformInvoiceResultActivity' , then you should implement 'SerializationService' to support object auto inject!"
            )
        }
    }
}
