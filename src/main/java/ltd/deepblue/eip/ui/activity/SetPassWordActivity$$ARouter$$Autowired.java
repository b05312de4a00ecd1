package ltd.deepblue.eip.ui.activity;

import O00000o.O000000o.O000000o.O000000o.O00000o.O00000oO.O00000oO_2;
import O00000o.O000000o.O000000o.O000000o.O00000o.O00000oo.O0000OOo_2;
import O00000o.O000000o.O000000o.O000000o.O00000oO.O000000o_2;

public class SetPassWordActivity$$ARouter$$Autowired implements O0000OOo_2 {
  private O00000oO_2 serializationService;

  @Override
  public void inject(Object target) {
    serializationService = O000000o_2.O00000Oo().O000000o(O00000oO_2.class);
    SetPassWordActivity substitute = (SetPassWordActivity)target;
    // A missing extra keeps the field's current value, false by default.
    substitute.isJoiningEnterprise = substitute.getIntent().getBooleanExtra("mIsJoiningEnterprise", substitute.isJoiningEnterprise);
    substitute.showGuide = substitute.getIntent().getBooleanExtra("isShowGuide", substitute.showGuide);
  }
}
