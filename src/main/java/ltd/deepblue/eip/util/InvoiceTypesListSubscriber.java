/*
 * Handles the type tree that pickInvoiceTypes requests when SessionCache has none. It caches the
 * tree, shows the picker, and preselects a type only when all items share one. A choice is applied
 * to every item, and the list is reported through onItemsLoaded. Only onSuccess is overridden
 * here.
 */
package ltd.deepblue.eip.util;

import android.content.Context;

import java.util.List;

import ltd.deepblue.eip.http.observer.BaseObserver;
import ltd.deepblue.eip.http.model.invoice.InvoiceItemModel;
import ltd.deepblue.eip.http.response.NewInvoiceTypesModel;
import ltd.deepblue.eip.session.SessionCache;
import ltd.deepblue.eip.timer.InvoiceItemsListener;
import ltd.deepblue.eip.view.dialog.ContentTypeDialog;

final class InvoiceTypesListSubscriber
  extends BaseObserver<NewInvoiceTypesModel>
{
  final Context context;
  /**
   * This is the caller's own list reference, so changes made on selection are visible to the
   * caller.
   */
  final List<InvoiceItemModel> invoiceItems;
  final InvoiceItemsListener listener;

  InvoiceTypesListSubscriber(Context context, List<InvoiceItemModel> invoiceItems, InvoiceItemsListener listener)
  {
    this.context = context;
    this.invoiceItems = invoiceItems;
    this.listener = listener;
  }
  
  @Override
  public void onSuccess(NewInvoiceTypesModel invoiceTypes)
  {
    // Because the tree is cached first, the next pickInvoiceType or pickInvoiceTypes call takes
    // the cached branch.
    SessionCache.getInstance().setInvoiceTypes(invoiceTypes);
    ContentTypeDialog dialog = new ContentTypeDialog(this.context, invoiceTypes, new ContentTypeDialog.OnChildSelectListener() {
      @Override
      public void onChildSelected(String invoiceType, String name) {
        for (int i = 0; i < invoiceItems.size(); i++) {
          InvoiceItemModel invoiceItem = invoiceItems.get(i);
          // The chosen type code and name are set on every item, and the caller's list is changed
          // in place.
          invoiceItem.setInvoiceType(invoiceType);
          invoiceItem.setInvoiceTypeName(name);
          invoiceItems.set(i, invoiceItem);
        }
        // onItemsLoaded receives the same list instance that was passed to pickInvoiceTypes.
        listener.onItemsLoaded(invoiceItems);
      }
    });
    dialog.show();
    InvoiceTypeHelper.selectInvoiceTypes(invoiceTypes, dialog, this.invoiceItems);
  }
}
