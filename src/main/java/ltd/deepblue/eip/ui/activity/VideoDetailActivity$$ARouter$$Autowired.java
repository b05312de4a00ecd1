/*
 * Fills the activity's moment field from the launching intent. It looks up the router's
 * SerializationService and, if one is registered, parses the "item" string extra into a
 * MomentItem. Otherwise it logs an error and leaves the field as it was.
 */
package ltd.deepblue.eip.ui.activity;

import com.alibaba.android.arouter.facade.model.TypeWrapper;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import android.util.Log;

import ltd.deepblue.eip.http.model.config.MomentItem;

public class VideoDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    VideoDetailActivity substitute = (VideoDetailActivity)target;
    if (serializationService != null) {
      // The anonymous TypeWrapper subclass keeps the generic type, so the parser is given
      // MomentItem as its target type.
      substitute.moment = (MomentItem)serializationService.parseObject(substitute.getIntent().getStringExtra("item"), new TypeWrapper<MomentItem>() {}.getType());
    } else {
      Log.e("ARouter::", "You want automatic inject the field 'item' in class 'VideoDetailActivity' , then you should implement 'SerializationService' to support object auto inject!");
    }
  }
}
