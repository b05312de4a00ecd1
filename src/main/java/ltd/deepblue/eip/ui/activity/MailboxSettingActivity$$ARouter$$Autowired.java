/*
 * When ARouter injects a MailboxSettingActivity, this copies the launching intent's
 * "invoiceEmailAccountId" string extra into the activity's invoiceEmailAccountId field.
 */
package ltd.deepblue.eip.ui.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class MailboxSettingActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    MailboxSettingActivity substitute = (MailboxSettingActivity)target;
    // If the intent has no such extra, getStringExtra returns null and the field is set to null.
    substitute.invoiceEmailAccountId = substitute.getIntent().getStringExtra("invoiceEmailAccountId");
  }
}
