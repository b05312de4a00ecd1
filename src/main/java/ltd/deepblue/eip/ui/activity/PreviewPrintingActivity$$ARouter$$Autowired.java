/*
 * Fills the routed fields mPrintRecord, mReimbursePrintModel and mSelectedList on
 * PreviewPrintingActivity from its launch Intent. Each field is read as a string extra keyed by
 * the field's own name and turned back into an object by the router's SerializationService. When
 * no such service is found, inject logs one error per field and leaves all three fields untouched.
 */
package ltd.deepblue.eip.ui.activity;

import com.alibaba.android.arouter.facade.model.TypeWrapper;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

import android.util.Log;

import java.util.List;

import ltd.deepblue.eip.http.model.invoice.InvoiceItemModel;
import ltd.deepblue.eip.http.model.invoice.PrintRecord;
import ltd.deepblue.eip.http.model.invoice.ReimbursePrintModel;

public class PreviewPrintingActivity$$ARouter$$Autowired implements ISyringe {
  /**
   * Looked up again on every inject call and checked for null before each field is filled.
   */
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    PreviewPrintingActivity substitute = (PreviewPrintingActivity)target;
    if (null != serializationService) {
      // The sender must put each object as a serialized string under exactly this field name, or
      // the field is parsed from whatever that key holds.
      substitute.mPrintRecord = serializationService.parseObject(substitute.getIntent().getStringExtra("mPrintRecord"), new TypeWrapper<PrintRecord>(){}.getType());
    } else {
      Log.e("ARouter::", "You want automatic inject the field 'mPrintRecord' in class 'PreviewPrintingActivity' , then you should implement 'SerializationService' to support object auto inject!");
    }
    if (null != serializationService) {
      substitute.mReimbursePrintModel = serializationService.parseObject(substitute.getIntent().getStringExtra("mReimbursePrintModel"), new TypeWrapper<ReimbursePrintModel>(){}.getType());
    } else {
      Log.e("ARouter::", "You want automatic inject the field 'mReimbursePrintModel' in class 'PreviewPrintingActivity' , then you should implement 'SerializationService' to support object auto inject!");
    }
    if (null != serializationService) {
      // The anonymous TypeWrapper subclass keeps the generic argument, so the parser is asked for
      // a List of InvoiceItemModel rather than a raw list.
      substitute.mSelectedList = serializationService.parseObject(substitute.getIntent().getStringExtra("mSelectedList"), new TypeWrapper<List<InvoiceItemModel>>(){}.getType());
    } else {
      Log.e("ARouter::", "You want automatic inject the field 'mSelectedList' in class 'PreviewPrintingActivity' , then you should implement 'SerializationService' to support object auto inject!");
    }
  }
}
