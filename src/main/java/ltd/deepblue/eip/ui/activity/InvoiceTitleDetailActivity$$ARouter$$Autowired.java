/*
 * Runs when ARouter injects launch arguments into InvoiceTitleDetailActivity, casting the target
 * and writing its fields directly.
 */
package ltd.deepblue.eip.ui.activity;

import com.alibaba.android.arouter.facade.model.TypeWrapper;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

import java.util.List;

import ltd.deepblue.eip.ui.adapter.Invoice.Title.InvoiceTitleTypeOne;

/** Fills mList (sent as JSON) and position from the extras of the same names. */
public class InvoiceTitleDetailActivity$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);

        InvoiceTitleDetailActivity substitute = (InvoiceTitleDetailActivity)target;
        // The anonymous TypeWrapper subclass keeps the full generic type
        // List<InvoiceTitleTypeOne>, which erasure would otherwise lose, so the parser can build
        // elements of the right class.
        substitute.mList = serializationService.parseObject(substitute.getIntent().getStringExtra("mList"), new TypeWrapper<List<InvoiceTitleTypeOne>>(){}.getType());
        // An absent extra leaves position at its current value.
        substitute.position = substitute.getIntent().getIntExtra("position", substitute.position);
    }
}
