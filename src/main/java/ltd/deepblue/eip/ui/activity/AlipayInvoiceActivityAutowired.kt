/*
 * Fills AlipayInvoiceActivity.mUIActionItem from an intent extra. inject looks up ARouter's
 * SerializationService and parses the "mUIActionItem" string extra into a UIActionItem. Without
 * that service, it logs an error and leaves the field's default in place.
 */
package ltd.deepblue.eip.ui.activity

import com.alibaba.android.arouter.facade.model.TypeWrapper
import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

import android.util.Log

import ltd.deepblue.eip.http.model.config.UIActionItem

class `AlipayInvoiceActivity$$ARouter$$Autowired` : ISyringe {
  private var serializationService: SerializationService? = null

  override fun inject(target: Any) {
    serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
    // Any target that is not an AlipayInvoiceActivity fails here with a ClassCastException.
    val substitute = target as AlipayInvoiceActivity
    val serializationService = this.serializationService
    if (serializationService != null) {
      // The anonymous TypeWrapper passes the full UIActionItem type to parseObject.
      substitute.mUIActionItem = serializationService.parseObject(
          substitute.intent.getStringExtra("mUIActionItem"),
          object : TypeWrapper<UIActionItem>() {}.getType())
    } else {
      Log.e("ARouter::", "You want automatic inject the field 'mUIActionItem' in class 'AlipayInvoiceActivity' , then you should implement 'SerializationService' to support object auto inject!")
    }
  }
}
