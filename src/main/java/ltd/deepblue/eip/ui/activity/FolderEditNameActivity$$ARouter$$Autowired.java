/*
 * Fills FolderEditNameActivity.folderModel from the launching intent by reading the "item" string
 * extra and parsing it into an InvoiceFolderModel through ARouter's SerializationService. If no
 * such service is found, the field is left untouched and only an error is logged.
 */
package ltd.deepblue.eip.ui.activity;

import com.alibaba.android.arouter.facade.model.TypeWrapper;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

import android.util.Log;

import ltd.deepblue.eip.http.model.folder.InvoiceFolderModel;

public class FolderEditNameActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    // The service is looked up again on each inject call and kept in the field only for this
    // method's use.
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    FolderEditNameActivity substitute = (FolderEditNameActivity)target;
    if (null != serializationService) {
      // The anonymous TypeWrapper subclass captures the generic type, so the parser is given
      // InvoiceFolderModel as its target type.
      substitute.folderModel = serializationService.parseObject(substitute.getIntent().getStringExtra("item"), new TypeWrapper<InvoiceFolderModel>(){}.getType());
    } else {
      Log.e("ARouter::", "You want automatic inject the field 'item' in class 'FolderEditNameActivity' , then you should implement 'SerializationService' to support object auto inject!");
    }
  }
}
