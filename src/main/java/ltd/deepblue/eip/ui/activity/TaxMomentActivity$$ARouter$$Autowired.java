package ltd.deepblue.eip.ui.activity;

import O00000o.O000000o.O000000o.O000000o.O00000o.O00000o.O00000Oo_2;
import O00000o.O000000o.O000000o.O000000o.O00000o.O00000oO.O00000oO_2;
import O00000o.O000000o.O000000o.O000000o.O00000o.O00000oo.O0000OOo_2;
import O00000o.O000000o.O000000o.O000000o.O00000oO.O000000o_2;

import android.util.Log;

import java.util.List;

import ltd.deepblue.eip.http.model.config.MomentItem;

public class TaxMomentActivity$$ARouter$$Autowired implements O0000OOo_2 {
  private O00000oO_2 serializationService;

  @Override
  public void inject(Object target) {
    // Fills momentItems from the "momentItems" string extra as a List<MomentItem>.
    serializationService = O000000o_2.O00000Oo().O000000o(O00000oO_2.class);
    TaxMomentActivity substitute = (TaxMomentActivity)target;
    if (null != serializationService) {
      substitute.momentItems = serializationService.O000000o(substitute.getIntent().getStringExtra("momentItems"),
          new O00000Oo_2<List<MomentItem>>() {}.O000000o());
    } else {
      // Without the service, momentItems stays null, and TaxMomentActivity.initData then reports
      // bad data and finishes.
      Log.e("ARouter::", "You want automatic inject the field 'momentItems' in class 'TaxMomentActivity' , then you should implement 'SerializationService' to support object auto inject!");
    }
  }
}
