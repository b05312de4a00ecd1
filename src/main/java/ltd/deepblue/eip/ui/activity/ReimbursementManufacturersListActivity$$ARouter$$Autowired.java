/*
 * Fills a ReimbursementManufacturersListActivity from its intent when the router injects it.
 * mIsAdmin goes to isAdmin, with the field's current value kept as the default when the extra is
 * absent. mEnterpriseId goes to enterpriseId, which becomes null when absent.
 */
package ltd.deepblue.eip.ui.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ReimbursementManufacturersListActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ReimbursementManufacturersListActivity substitute = (ReimbursementManufacturersListActivity)target;
    substitute.isAdmin = substitute.getIntent().getBooleanExtra("mIsAdmin", substitute.isAdmin);
    substitute.enterpriseId = substitute.getIntent().getStringExtra("mEnterpriseId");
  }
}
