/*
 * Route injector for AddFamilyMemberActivity. inject copies the launching intent's "FamilyId"
 * string extra into the target's familyId field, which is null when the extra is absent.
 */
package ltd.deepblue.eip.ui.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class AddFamilyMemberActivity$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
      AddFamilyMemberActivity substitute = (AddFamilyMemberActivity)target;
      substitute.familyId = substitute.getIntent().getStringExtra("FamilyId");
    }
}
