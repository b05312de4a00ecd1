/*
 * When ARouter injects the activity, copies the "position" and "pageName" extras from its
 * launching Intent into its fields. position keeps its current value if that extra is absent,
 * while pageName takes whatever getStringExtra returns, possibly null.
 */
package ltd.deepblue.eip.ui.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class InvoiceMultiSelectActivity$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        InvoiceMultiSelectActivity substitute = (InvoiceMultiSelectActivity)target;
        substitute.position = substitute.getIntent().getIntExtra("position", substitute.position);
        substitute.pageName = substitute.getIntent().getStringExtra("pageName");
    }
}
