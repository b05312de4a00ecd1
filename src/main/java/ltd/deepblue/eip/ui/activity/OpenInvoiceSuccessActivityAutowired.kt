/*
 * Runs when ARouter injects launch arguments into OpenInvoiceSuccessActivity: the target is cast,
 * the SerializationService is fetched for this call and the JSON extra is turned into a
 * CrawlCommon.
 */
package ltd.deepblue.eip.ui.activity

import com.alibaba.android.arouter.facade.model.TypeWrapper
import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

import ltd.deepblue.eip.http.model.Crawl.Spider.CrawlCommon

/**
 * Fills mCrawlCommon from the extras of the same names; object extras arrive as JSON.
 */
class `OpenInvoiceSuccessActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as OpenInvoiceSuccessActivity
        // Assigned even when parsing is skipped for lack of a serialization service, in which case
        // the field becomes null.
        substitute.mCrawlCommon = serializationService?.parseObject<CrawlCommon>(substitute.intent.getStringExtra("mCrawlCommon"), object : TypeWrapper<CrawlCommon>() {}.type)
    }
}
