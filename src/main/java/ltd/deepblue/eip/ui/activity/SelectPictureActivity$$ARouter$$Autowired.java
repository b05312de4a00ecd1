/*
 * Copies launch extras into a SelectPictureActivity when ARouter injects it. The boolean extra
 * "isGoCamare" sets isGoCamera and "isScanPhoto" sets isScanPhoto, and each keeps the field's
 * current value when its extra is absent.
 */
package ltd.deepblue.eip.ui.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class SelectPictureActivity$$ARouter$$Autowired implements ISyringe {

  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    SelectPictureActivity substitute = (SelectPictureActivity)target;
      substitute.isGoCamera = substitute.getIntent().getBooleanExtra("isGoCamare", substitute.isGoCamera);
      substitute.isScanPhoto = substitute.getIntent().getBooleanExtra("isScanPhoto", substitute.isScanPhoto);
  }
}
