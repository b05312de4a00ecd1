/*
 * Injects fields into JoinEnterpriseActivity for ARouter: inject looks up the registered
 * SerializationService and parses the "bindEnterpriseResult" intent string into a
 * BindEnterpriseResult on the activity. If no service is registered, it only logs an error and
 * leaves the field as it was. The activity triggers this by calling
 * ARouter.getInstance().inject(this).
 */
package ltd.deepblue.eip.ui.activity

import android.util.Log
import com.alibaba.android.arouter.facade.model.TypeWrapper
import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import ltd.deepblue.eip.http.response.BindEnterpriseResult

class `JoinEnterpriseActivity$$ARouter$$Autowired` : ISyringe {

  private var serializationService: SerializationService? = null

  override fun inject(target: Any) {
    serializationService = ARouter.getInstance().navigation(SerializationService::class.java)

    val substitute = target as JoinEnterpriseActivity

    val serializationService = this.serializationService
    if (serializationService != null) {
      // The anonymous TypeWrapper subclass keeps the generic type available at runtime, so the
      // parser knows which class to build.
      substitute.bindEnterpriseResult = serializationService.parseObject(substitute.intent.getStringExtra("bindEnterpriseResult"), object : TypeWrapper<BindEnterpriseResult>() {}.type)
    } else {
      Log.e("ARouter::", "You want automatic inject the field 'bindEnterpriseResult' in class 'JoinEnterpriseActivity' , then you should implement 'SerializationService' to support object auto inject!")
    }
  }
}
