/*
 * Handles the type tree that pickInvoiceType requests when SessionCache has none. It caches the
 * tree so later picks skip the request, then opens the picker. The chosen code and name are
 * written onto the captured item, which is reported through onItemSelected(item, false). Only
 * onSuccess is overridden here.
 */
package ltd.deepblue.eip.util;

import android.content.Context;

import ltd.deepblue.eip.http.observer.BaseObserver;
import ltd.deepblue.eip.http.model.invoice.InvoiceItemModel;
import ltd.deepblue.eip.http.response.NewInvoiceTypesModel;
import ltd.deepblue.eip.session.SessionCache;
import ltd.deepblue.eip.timer.InvoiceItemsListener;
import ltd.deepblue.eip.view.dialog.ContentTypeDialog;

final class InvoiceTypeSubscriber
  extends BaseObserver<NewInvoiceTypesModel>
{
  /**
   * These fields keep the pickInvoiceType arguments available until the asynchronous response
   * arrives.
   */
  final Context context;
  final InvoiceItemModel invoiceItem;
  final InvoiceItemsListener listener;

  InvoiceTypeSubscriber(Context context, InvoiceItemModel invoiceItem, InvoiceItemsListener listener)
  {
    this.context = context;
    this.invoiceItem = invoiceItem;
    this.listener = listener;
  }
  
  @Override
  public void onSuccess(NewInvoiceTypesModel invoiceTypes)
  {
    SessionCache.getInstance().setInvoiceTypes(invoiceTypes);
    ContentTypeDialog dialog = new ContentTypeDialog(this.context, invoiceTypes, new ContentTypeDialog.OnChildSelectListener() {
      @Override
      public void onChildSelected(String invoiceType, String invoiceTypeName) {
        invoiceItem.setInvoiceType(invoiceType);
        invoiceItem.setInvoiceTypeName(invoiceTypeName);
        listener.onItemSelected(invoiceItem, false);
      }
    });
    dialog.show();
    // Preselection matches the item's parent id and type code against the freshly fetched tree.
    InvoiceTypeHelper.selectInvoiceType(invoiceTypes, dialog, this.invoiceItem);
  }
}
