/*
 * Fills TaxMomentActivity.momentItems by parsing the "momentItems" string extra as a List of
 * MomentItem through ARouter's SerializationService. Without such a service the field is left
 * unchanged and an error is logged.
 */
package ltd.deepblue.eip.ui.activity;

import com.alibaba.android.arouter.facade.model.TypeWrapper;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import android.util.Log;

import java.util.List;

import ltd.deepblue.eip.http.model.config.MomentItem;

public class TaxMomentActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    TaxMomentActivity substitute = (TaxMomentActivity)target;
    if (null != serializationService) {
      // The anonymous TypeWrapper subclass keeps the full generic type, so the parser knows the
      // list's element type.
      substitute.momentItems = serializationService.parseObject(substitute.getIntent().getStringExtra("momentItems"),
          new TypeWrapper<List<MomentItem>>() {}.getType());
    } else {
      Log.e("ARouter::", "You want automatic inject the field 'momentItems' in class 'TaxMomentActivity' , then you should implement 'SerializationService' to support object auto inject!");
    }
  }
}
