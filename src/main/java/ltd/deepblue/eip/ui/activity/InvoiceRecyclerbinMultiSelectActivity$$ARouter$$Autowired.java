/*
 * Fills InvoiceRecyclerbinMultiSelectActivity's position field from the launching intent's
 * "position" int extra when ARouter injects that activity.
 */
package ltd.deepblue.eip.ui.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class InvoiceRecyclerbinMultiSelectActivity$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        InvoiceRecyclerbinMultiSelectActivity substitute = (InvoiceRecyclerbinMultiSelectActivity)target;
        // The field's own value is the fallback, so position stays -1 when the intent has no such
        // extra.
        substitute.position = substitute.getIntent().getIntExtra("position", substitute.position);
    }
}
