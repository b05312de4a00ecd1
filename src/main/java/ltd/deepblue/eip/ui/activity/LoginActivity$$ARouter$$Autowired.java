/*
 * Copies the launching Intent's extras into LoginActivity's fields when ARouter injects it:
 * userName, oauthLoginUrl, reLoginCode and position, each under the key shown. The int read passes
 * the field's current value as its default, so a missing position extra leaves -1.
 */
package ltd.deepblue.eip.ui.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class LoginActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    LoginActivity substitute = (LoginActivity) target;
    substitute.userName = substitute.getIntent().getStringExtra("userName");
    substitute.oauthLoginUrl = substitute.getIntent().getStringExtra("mOpenOAuthLoginUrl");
    substitute.reLoginCode = substitute.getIntent().getStringExtra("mReLoginCode");
    substitute.position = substitute.getIntent().getIntExtra("position", substitute.position);
  }
}
