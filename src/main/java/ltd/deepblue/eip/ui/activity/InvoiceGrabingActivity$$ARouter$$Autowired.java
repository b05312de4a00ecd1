/*
 * Fills InvoiceGrabingActivity's emailAccount by parsing the intent's "emailAccount" string extra
 * into an InvoiceEmailAccount through ARouter's SerializationService.
 */
package ltd.deepblue.eip.ui.activity;

import com.alibaba.android.arouter.facade.model.TypeWrapper;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

import android.util.Log;

import ltd.deepblue.eip.http.model.Crawl.invoiceEmail.InvoiceEmailAccount;

public class InvoiceGrabingActivity$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);

        InvoiceGrabingActivity substitute = (InvoiceGrabingActivity)target;
        // Without a registered SerializationService the field is left untouched and only an error
        // is logged, so the activity's later reads of emailAccount find null.
        if (serializationService != null) {
            // The anonymous TypeWrapper subclass carries the generic type the parser needs.
            substitute.emailAccount = serializationService.parseObject(substitute.getIntent().getStringExtra("emailAccount"), new TypeWrapper<InvoiceEmailAccount>() {
            }.getType());

        } else {
            Log.e("ARouter::", "You want automatic inject the field 'emailAccount' in class 'InvoiceGrabingActivity' , then you should implement 'SerializationService' to support object auto inject!");
        }

    }
}
