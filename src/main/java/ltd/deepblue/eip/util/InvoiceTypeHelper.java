/*
 * Lets the user pick an invoice type from a two-level parent/child tree, either for one item or
 * for a whole list. Each entry point uses the tree cached in SessionCache if one exists. Otherwise
 * it requests the tree, and a subscriber caches it and opens the same dialog when the response
 * arrives. Once the ContentTypeDialog is shown, a preselect helper marks the parent and child that
 * match the current type. Picking a child writes the child's code and name onto the items and
 * reports them to the InvoiceItemsListener.
 */
package ltd.deepblue.eip.util;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import java.util.List;

import ltd.deepblue.eip.api2.InvoiceApi3;
import ltd.deepblue.eip.http.model.invoice.InvoiceItem;
import ltd.deepblue.eip.http.model.invoice.InvoiceItemModel;
import ltd.deepblue.eip.http.request.InvoiceTitleRequest;
import ltd.deepblue.eip.http.response.NewInvoiceTypesModel;
import ltd.deepblue.eip.session.SessionCache;
import ltd.deepblue.eip.timer.InvoiceItemsListener;
import ltd.deepblue.eip.view.dialog.ContentTypeDialog;

public class InvoiceTypeHelper {

    /**
     * Selects the parent whose Id equals the item's InvoiceTypeParentId, then every child of that
     * parent whose code equals the item's type. Only the first matching parent is used. Example:
     * with parents whose Ids are [A, B] and parent id B, the call is selectParent(1).
     */
    static void selectInvoiceType( NewInvoiceTypesModel invoiceTypesModel,ContentTypeDialog dialog , InvoiceItemModel invoiceItem){
        if(TextUtils.isEmpty(invoiceItem.InvoiceTypeParentId))
            return;
        for(int parentPosition = 0; parentPosition< invoiceTypesModel.Data.size();++parentPosition) {
            String parentId = invoiceTypesModel.Data.get(parentPosition).Id;
            if (invoiceItem.InvoiceTypeParentId.equals(parentId)) {// 找到匹配
                dialog.selectParent(parentPosition);
                for (int i = 0; i < invoiceTypesModel.Data.get(parentPosition).Children.size(); i++) {
                    // Children are matched by code here, while selectInvoiceTypes matches them by
                    // Name.
                    String invoiceType = invoiceTypesModel.Data.get(parentPosition).Children.get(i).getCoded();
                    Log.d("====", invoiceType + "," + invoiceItem.getInvoiceTypeName());
                    if (invoiceItem.getInvoiceType().equals(invoiceType)) { // 更新单个children
                        dialog.updateChildren(i);
                    }
                }
                break;
            }
        }

    }
    /**
     * Preselects only when every item shares one type that is neither empty nor "-1". In that case
     * the first item's parent id and type name drive the lookup. Example: the types ["01", "01",
     * "02"] stop the loop at index 2, so nothing is selected.
     */
    static void selectInvoiceTypes( NewInvoiceTypesModel invoiceTypesModel,ContentTypeDialog dialog ,List<InvoiceItemModel> invoiceItems){
        if (invoiceItems == null)
            return;
        if (invoiceItems.size() == 0)
            return;
        InvoiceItemModel invoiceItem = invoiceItems.get(0);
        if (TextUtils.isEmpty(invoiceItem.InvoiceType))
            return;

        // invoiceItem1 is the same first element, viewed as an InvoiceItem, and this check also
        // rejects a type of "-1".
        InvoiceItem invoiceItem1 = invoiceItems.get(0);
        if (TextUtils.isEmpty(invoiceItem1.InvoiceType)||invoiceItem1.InvoiceType.equals("-1"))
            return;
        boolean hasSame_InovoiceType = true;
        for (int i = 0; i < invoiceItems.size(); i++) {
            if (TextUtils.isEmpty(invoiceItems.get(i).InvoiceType)||invoiceItems.get(i).InvoiceType.equals("-1")) {
                hasSame_InovoiceType = false;
                break;
            }
            if (!invoiceItem1.InvoiceType.equals(invoiceItems.get(i).InvoiceType)) {
                hasSame_InovoiceType = false;
                break;
            }
        }
        if (hasSame_InovoiceType) {
            for (int parentPosition = 0; parentPosition < invoiceTypesModel.Data.size(); ++parentPosition) {
                String parentId = invoiceTypesModel.Data.get(parentPosition).Id;
                // If the first item's parent id is empty, no parent is ever matched and nothing is
                // selected.
                if (!TextUtils.isEmpty(invoiceItem.InvoiceTypeParentId) && invoiceItem.InvoiceTypeParentId.equals(parentId)) {// 找到匹配
                    dialog.selectParent(parentPosition);
                    for (int i = 0; i < invoiceTypesModel.Data.get(parentPosition).Children.size(); i++) {
                        // Children are compared by display Name against the first item's type
                        // name, not by code.
                        String subInvoiceType = invoiceTypesModel.Data.get(parentPosition).Children.get(i).Name;
                        if (invoiceItem.getInvoiceTypeName().equals(subInvoiceType)) {
                            dialog.updateChildren(i);
                        }
                    }
                    break;
                }
            }
        }
    }

    /**
     * With no cached tree, the dialog appears only after the request succeeds. With a cached tree,
     * it appears at once. The choice is written onto invoiceItem itself, and that same object goes
     * to onItemSelected.
     */
    public static void pickInvoiceType(final Context context, final InvoiceItemModel invoiceItem, final InvoiceItemsListener listener) {

        if (SessionCache.getInstance().getInvoiceTypes() == null) {
            InvoiceTitleRequest request = new InvoiceTitleRequest();
            InvoiceApi3.getService().getChargeTypeTree(request)
                    .compose(LoginTransformers.<NewInvoiceTypesModel>ioToMainTransformer())
                    .subscribe(new InvoiceTypeSubscriber(context, invoiceItem, listener));
        } else {
            final NewInvoiceTypesModel invoiceTypes = SessionCache.getInstance().getInvoiceTypes();
            ContentTypeDialog dialog = new ContentTypeDialog(context, invoiceTypes, new ContentTypeDialog.OnChildSelectListener() {
                @Override
                public void onChildSelected(String invoiceType, String invoiceTypeName) {
                    invoiceItem.setInvoiceType(invoiceType);
                    invoiceItem.setInvoiceTypeName(invoiceTypeName);
                    listener.onItemSelected(invoiceItem, false);
                }
            });
            // Preselection runs after show(), on the dialog already on screen.
            dialog.show();
            InvoiceTypeHelper.selectInvoiceType(invoiceTypes, dialog, invoiceItem);
        }
    }



    /**
     * A single choice is applied to every item in the caller's list, and that same list object is
     * passed back through onItemsLoaded. When the tree is not cached, the request's result is
     * handled by InvoiceTypesListSubscriber.
     */
    public static void pickInvoiceTypes(final Context context, final List<InvoiceItemModel> invoiceItems, final InvoiceItemsListener listener) {

        if (SessionCache.getInstance().getInvoiceTypes() == null) {
            InvoiceTitleRequest request = new InvoiceTitleRequest();
            InvoiceApi3.getService().getChargeTypeTree(request)
                    .compose(LoginTransformers.<NewInvoiceTypesModel>ioToMainTransformer())
                    .subscribe(new InvoiceTypesListSubscriber(context, invoiceItems, listener));
        } else {
            final NewInvoiceTypesModel invoiceTypes = SessionCache.getInstance().getInvoiceTypes();
            ContentTypeDialog dialog = new ContentTypeDialog(context, invoiceTypes, new ContentTypeDialog.OnChildSelectListener() {
                @Override
                public void onChildSelected(String invoiceType, String name) {
                    for (int i = 0; i < invoiceItems.size(); i++) {
                        InvoiceItemModel invoiceItem = invoiceItems.get(i);
                        // The chosen type code and name are both written to each item.
                        invoiceItem.setInvoiceType(invoiceType);
                        invoiceItem.setInvoiceTypeName(name);
                        invoiceItems.set(i, invoiceItem);
                    }
                    listener.onItemsLoaded(invoiceItems);
                }
            });
            dialog.show();
            selectInvoiceTypes(invoiceTypes, dialog, invoiceItems);
        }
    }
}
