/*
 * Fills FamilyMemberListActivity.mFamilyModel from the launching intent: inject looks up the
 * router's SerializationService, reads the "mFamilyModel" string extra and parses it into a
 * FamilyModel through a TypeWrapper that keeps the generic type. When no serialization service is
 * registered, the field is left untouched and only an error is logged.
 */
package ltd.deepblue.eip.ui.activity;

import com.alibaba.android.arouter.facade.model.TypeWrapper;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

import android.util.Log;

import ltd.deepblue.eip.http.model.FamilyModel;

public class FamilyMemberListActivity$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        FamilyMemberListActivity substitute = (FamilyMemberListActivity)target;
        if (serializationService != null) {
            substitute.mFamilyModel = serializationService.parseObject(substitute.getIntent().getStringExtra("mFamilyModel"), new TypeWrapper<FamilyModel>(){}.getType());
        } else {
            Log.e("ARouter::", "You want automatic inject the field 'mFamilyModel' in class 'FamilyMemberListActivity' , then you should implement 'SerializationService' to support object auto inject!");
        }

    }
}
