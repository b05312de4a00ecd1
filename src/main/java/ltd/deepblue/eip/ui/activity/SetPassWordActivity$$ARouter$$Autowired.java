/*
 * Copies the intent extras "mIsJoiningEnterprise" and "isShowGuide" into a SetPassWordActivity's
 * package-visible fields when ARouter injects it.
 */
package ltd.deepblue.eip.ui.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
public class SetPassWordActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    SetPassWordActivity substitute = (SetPassWordActivity)target;
    // The field's current value is the fallback, so an absent extra keeps the default of false.
    substitute.isJoiningEnterprise = substitute.getIntent().getBooleanExtra("mIsJoiningEnterprise", substitute.isJoiningEnterprise);
    substitute.showGuide = substitute.getIntent().getBooleanExtra("isShowGuide", substitute.showGuide);
  }
}
