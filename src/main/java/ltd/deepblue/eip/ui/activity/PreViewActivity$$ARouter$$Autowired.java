/*
 * Fills PreViewActivity.invoiceItemModels when ARouter.inject is called on that activity: the JSON
 * string extra "mInvoiceItemModels" is parsed into a List of InvoiceItemModel through the
 * registered SerializationService. Without such a service, only an error is logged and the field
 * keeps its previous value.
 */
package ltd.deepblue.eip.ui.activity;

import com.alibaba.android.arouter.facade.model.TypeWrapper;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

import android.util.Log;

import java.util.List;

import ltd.deepblue.eip.http.model.invoice.InvoiceItemModel;

public class PreViewActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    PreViewActivity substitute = (PreViewActivity)target;
    if (null != serializationService) {
      // TypeWrapper keeps the generic element type, so the parser builds InvoiceItemModel objects
      // instead of untyped maps.
      substitute.invoiceItemModels = (List<InvoiceItemModel>)serializationService.parseObject(substitute.getIntent().getStringExtra("mInvoiceItemModels"), new TypeWrapper<List<InvoiceItemModel>>() {}.getType());
    } else {
      Log.e("ARouter::", "You want automatic inject the field \'mInvoiceItemModels\' in class \'PreViewActivity\' , then you should implement \'SerializationService\' to support object auto inject!");
    }
  }
}
