/*
 * Sets CreateFamilyActivity's mOperationType from the int extra "mOperationType" of the launching
 * intent; when that extra is absent, the field keeps its current value, 2 unless it was changed
 * earlier.
 */
package ltd.deepblue.eip.ui.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class CreateFamilyActivity$$ARouter$$Autowired implements ISyringe {

    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        CreateFamilyActivity substitute = (CreateFamilyActivity) target;
        substitute.mOperationType = substitute.getIntent().getIntExtra("mOperationType", substitute.mOperationType);
    }
}
