/*
 * When ARouter injects into an AddPersonalMailActivity, its title field is set from the launching
 * Intent's "title" string extra, and becomes null if that extra is absent. A SerializationService
 * is looked up first.
 */
package ltd.deepblue.eip.ui.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class AddPersonalMailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);

    AddPersonalMailActivity substitute = (AddPersonalMailActivity) target;
    substitute.title = substitute.getIntent().getStringExtra("title");
  }
}
