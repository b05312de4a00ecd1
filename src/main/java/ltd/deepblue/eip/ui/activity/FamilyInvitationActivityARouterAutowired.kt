/*
 * Copies routed intent extras into a FamilyInvitationActivity. The invitations come from a JSON
 * string extra parsed by the router's SerializationService, and the operation type comes from an
 * int extra. The service is looked up again on every inject call.
 */
package ltd.deepblue.eip.ui.activity

import android.util.Log
import com.alibaba.android.arouter.facade.model.TypeWrapper
import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import ltd.deepblue.eip.http.model.FamilyModel

/**
 * Fills the routed extras of [FamilyInvitationActivity] from its intent.
 */
public class `FamilyInvitationActivity$$ARouter$$Autowired` : ISyringe { 
  private var serializationService: SerializationService? = null

  override fun inject(target: Any?) {
    serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
    val substitute = target as FamilyInvitationActivity
    if (null != serializationService) { 
      // The TypeWrapper keeps the generic List<FamilyModel> type, so the parser builds FamilyModel
      // items.
      substitute.invitations = serializationService!!.parseObject<List<FamilyModel>>(substitute.getIntent().getStringExtra("mConfirms"), object : TypeWrapper<List<FamilyModel>>() {}.type)
    } else { 
      // Without the service, the invitations field keeps its current value.
      Log.e("ARouter::", "You want automatic inject the field 'mConfirms' in class 'FamilyInvitationActivity' , then you should implement 'SerializationService' to support object auto inject!")
    } 
    // A missing extra leaves operationType at its current value, which is 2 unless it was already
    // changed.
    substitute.operationType = substitute.getIntent().getIntExtra("mOperationType", substitute.operationType)
  } 
}
