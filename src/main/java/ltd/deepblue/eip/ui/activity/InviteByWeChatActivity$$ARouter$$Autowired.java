/*
 * Fills an InviteByWeChatActivity's familyId from the intent's "FamilyId" string extra, when
 * ARouter injects the activity.
 */
package ltd.deepblue.eip.ui.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class InviteByWeChatActivity$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);

        InviteByWeChatActivity substitute = (InviteByWeChatActivity)target;
        // Left null when the extra is absent.
        substitute.familyId = substitute.getIntent().getStringExtra("FamilyId");

    }
}
