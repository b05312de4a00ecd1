package ltd.deepblue.eip.ui.activity;

import O00000o.O000000o.O000000o.O000000o.O00000o.O00000o.O00000Oo_2;
import O00000o.O000000o.O000000o.O000000o.O00000o.O00000oO.O00000oO_2;
import O00000o.O000000o.O000000o.O000000o.O00000o.O00000oo.O0000OOo_2;
import O00000o.O000000o.O000000o.O000000o.O00000oO.O000000o_2;

import android.util.Log;

import ltd.deepblue.eip.http.model.config.MomentItem;

public class VideoDetailActivity$$ARouter$$Autowired implements O0000OOo_2 {
  private O00000oO_2 serializationService;

  @Override
  public void inject(Object target) {
    // The service is looked up on every inject. When it is missing, moment is left unset and only
    // an error is logged.
    serializationService = O000000o_2.O00000Oo().O000000o(O00000oO_2.class);
    VideoDetailActivity substitute = (VideoDetailActivity)target;
    if (serializationService != null) {
      // The "item" extra holds a serialized string that is turned into a MomentItem. This works
      // only because moment is package-visible.
      substitute.moment = (MomentItem)serializationService.O000000o(substitute.getIntent().getStringExtra("item"), new O00000Oo_2<MomentItem>() {}.O000000o());
    } else {
      Log.e("ARouter::", "You want automatic inject the field 'item' in class 'VideoDetailActivity' , then you should implement 'SerializationService' to support object auto inject!");
    }
  }
}
