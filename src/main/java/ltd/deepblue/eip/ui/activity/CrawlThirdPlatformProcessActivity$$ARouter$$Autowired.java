/*
 * Fills CrawlThirdPlatformProcessActivity's mCrawlCommon from the string extra "mCrawlCommon" of
 * the launching intent. The SerializationService is looked up through ARouter on every inject
 * call. When one is registered, it turns that string into a CrawlCommon. When none is registered,
 * an error is logged and the field is left unchanged.
 */
package ltd.deepblue.eip.ui.activity;

import com.alibaba.android.arouter.facade.model.TypeWrapper;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

import android.util.Log;

import ltd.deepblue.eip.http.model.Crawl.Spider.CrawlCommon;

public class CrawlThirdPlatformProcessActivity$$ARouter$$Autowired implements ISyringe {

    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        CrawlThirdPlatformProcessActivity substitute = (CrawlThirdPlatformProcessActivity) target;
        // Without a registered serialization service, no object field can be filled, so
        // mCrawlCommon keeps its current value. That value is null unless it was set earlier, and
        // the activity checks for null before each use.
        if (null != serializationService) {
            substitute.mCrawlCommon = serializationService.parseObject(substitute.getIntent().getStringExtra("mCrawlCommon"), new TypeWrapper<CrawlCommon>() {
            }.getType());
        } else {
            Log.e("ARouter::", "You want automatic inject the field 'mCrawlCommon' in class 'CrawlThirdPlatformProcessActivity' , then you should implement 'SerializationService' to support object auto inject!");
        }
    }
}
