/*
 * Fills ThirdPlatformInvoicesActivity.actionItem and spiderProvider from JSON strings in the
 * launching intent whenever ARouter injects that activity. Each value is parsed by the
 * SerializationService obtained from ARouter, with an anonymous TypeWrapper subclass carrying the
 * full target type. If no service is found, both fields keep their current values and an error is
 * logged for each.
 */
package ltd.deepblue.eip.ui.activity

import android.util.Log
import com.alibaba.android.arouter.facade.model.TypeWrapper
import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import ltd.deepblue.eip.http.model.Crawl.Spider.SpiderProvider
import ltd.deepblue.eip.http.model.config.UIActionItem

class `ThirdPlatformInvoicesActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val activity: ThirdPlatformInvoicesActivity = target as ThirdPlatformInvoicesActivity
        if (null != serializationService) {
            // The parsed result is assigned directly, so a null parse result clears actionItem.
            activity.actionItem = serializationService!!.parseObject(activity.getIntent().getStringExtra("mUIActionItem"), object :
                TypeWrapper<UIActionItem?>() {}.type) as UIActionItem?
        } else {
            Log.e(
                "ARouter::",
                "You want automatic inject the field 'mUIActionItem' in class 'ThirdPlatformInvoicesActivity' , then you should implement 'SerializationService' to support object auto inject!"
            )
        }
        if (null != serializationService) {
            // Unlike actionItem, a null parse result keeps the activity's existing spiderProvider
            // through the elvis fallback.
            activity.spiderProvider = serializationService!!.parseObject(
                activity.getIntent().getStringExtra("mSpiderProvider"),
                object : TypeWrapper<SpiderProvider?>() {}.type
            ) as SpiderProvider? ?: activity.spiderProvider
        } else {
            Log.e(
                "ARouter::",
                "You want automatic inject the field 'mSpiderProvider' in class 'ThirdPlatformInvoicesActivity' , then you should implement 'SerializationService' to support object auto inject!"
            )
        }
    }
}
