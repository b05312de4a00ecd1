/*
 * When ARouter injects a MedalDetailActivity, this fills medalModel by parsing the "medalModel"
 * JSON string extra through ARouter's SerializationService. It also copies the "iconURL" string
 * extra into iconUrl.
 */
package ltd.deepblue.eip.ui.activity;

import com.alibaba.android.arouter.facade.model.TypeWrapper;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

import android.util.Log;

import ltd.deepblue.eip.http.model.tasks.UserMedalModel;

public class MedalDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    MedalDetailActivity substitute = (MedalDetailActivity)target;
    // Without a registered SerializationService, medalModel is left unset and only an error is
    // logged, while iconUrl is still assigned.
    if (null != serializationService) {
      substitute.medalModel = (UserMedalModel)serializationService.parseObject(substitute.getIntent().getStringExtra("medalModel"), new TypeWrapper<UserMedalModel>(){}.getType());
    } else {
      Log.e("ARouter::", "You want automatic inject the field 'medalModel' in class 'MedalDetailActivity' , then you should implement 'SerializationService' to support object auto inject!");
    }
    // The extra key is "iconURL", which differs in case from the field name, so callers must use
    // that exact key.
    substitute.iconUrl = substitute.getIntent().getStringExtra("iconURL");
  }
}
