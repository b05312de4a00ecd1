/*
 * ARouter injector for FolderAddActivity: inject casts the target and copies the "mSourceType" int
 * extra into its public sourceType field.
 */
package ltd.deepblue.eip.ui.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class FolderAddActivity$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        FolderAddActivity substitute = (FolderAddActivity) target;
        // When the extra is absent, the field keeps its current value, which is 0 by default.
        substitute.sourceType = substitute.getIntent().getIntExtra("mSourceType", substitute.sourceType);
    }
}
