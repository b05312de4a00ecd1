/*
 * When ARouter injects WebThirdActivity, these methods copy its intent extras into its fields.
 * ARouter's SerializationService turns the JSON string extras back into objects. Injection happens
 * in the activity's initViews, before any field is read.
 */
package ltd.deepblue.eip.ui.activity;

import com.alibaba.android.arouter.facade.model.TypeWrapper;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

import java.io.Serializable;

import ltd.deepblue.eip.http.model.Crawl.Spider.CrawlCommon;
import ltd.deepblue.eip.http.model.Crawl.invoiceEmail.InvoiceEmailAccount;
import ltd.deepblue.eip.http.model.config.UIActionItem;

/**
 * Fills the extras of WebThirdActivity. mCrawlCommon comes as an object (withObject, a JSON string)
 * from the screens and as a Serializable from the crawl login task.
 */
public class WebThirdActivity$$ARouter$$Autowired implements ISyringe {

    @Override
    public void inject(Object target) {
        // One service instance serves all three JSON parses below.
        SerializationService serializationService = ARouter.getInstance().navigation(SerializationService.class);
        WebThirdActivity substitute = (WebThirdActivity) target;
        // The Serializable form is tried first. When that extra is absent or holds another type,
        // the same key is read as a JSON string instead.
        Serializable common = substitute.getIntent().getSerializableExtra("mCrawlCommon");
        if (common instanceof CrawlCommon) {
            substitute.mCrawlCommon = (CrawlCommon) common;
        } else {
            substitute.mCrawlCommon = serializationService.parseObject(substitute.getIntent().getStringExtra("mCrawlCommon"), new TypeWrapper<CrawlCommon>() {
            }.getType());
        }
        // The field's current value is the default, so a missing extra leaves it false.
        substitute.mWasCheckedLoginSuccess = substitute.getIntent().getBooleanExtra("mWasCheckedLoginSuccess", substitute.mWasCheckedLoginSuccess);
        // emailAccount and data only ever come as JSON strings.
        substitute.emailAccount = serializationService.parseObject(substitute.getIntent().getStringExtra("emailAccount"), new TypeWrapper<InvoiceEmailAccount>() {
        }.getType());
        substitute.data = serializationService.parseObject(substitute.getIntent().getStringExtra("data"), new TypeWrapper<UIActionItem>() {
        }.getType());
    }
}
