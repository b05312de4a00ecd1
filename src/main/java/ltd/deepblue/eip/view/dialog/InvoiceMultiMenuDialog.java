/*
 * Bottom sheet of bulk actions for a list of selected invoices: change cost type, edit remarks,
 * delete, move to folder and cancel. Each of the first three handlers shows a toast and dismisses
 * if the list is empty. Otherwise it logs an analytics event and asks InvoiceActions whether any
 * selected invoice is restricted for that action. It then either shows a failure confirm dialog or
 * passes the converted models to InvoiceActions, and dismisses in both cases. The move-folder row
 * gets no handler here; callers reach it through getMoveFolderItem.
 */
package ltd.deepblue.eip.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.umeng.analytics.MobclickAgent;

import java.util.List;

import ltd.deepblue.eip.ui.adapter.Invoice.Item.ExpandableInvoiceItem;
import ltd.deepblue.eip.ui.adapter.RecyclerView.InvoiceActions;
import ltd.deepblue.eip.util.ShareHelper;
import ltd.deepblue.eip.util.ToastUtils;
import ltd.deepblue.wallet.R;

public class InvoiceMultiMenuDialog extends Dialog {

    private Context context;
    private View cancelItem;
    private View costTypeItem;
    private View useItem;
    private View deleteItem;
    private View moveFolderItem;

    /**
     * The list is captured by reference, so its size and contents are read when a row is tapped,
     * not at construction.
     */
    public InvoiceMultiMenuDialog(@NonNull Context context, List<ExpandableInvoiceItem> list, boolean hideDelete, boolean hideMoveFolder) {
        super(context, R.style.BottomDialog);
        this.setContentView(R.layout.dialog_multi_more_menu2);
        this.context = context;

        // Lookups come after setContentView, because before that the dialog has no views to find.
        costTypeItem = findViewById(R.id.ll_cost_type);
        useItem = findViewById(R.id.ll_use);
        deleteItem = findViewById(R.id.ll_delete);
        cancelItem = findViewById(R.id.ll_cancle);
        moveFolderItem = findViewById(R.id.ll_move_folder);

        // Visibility is set both ways rather than relying on the layout default.
        if (hideDelete) {
            deleteItem.setVisibility(View.GONE);
        } else {
            deleteItem.setVisibility(View.VISIBLE);
        }

        if (hideMoveFolder) {
            moveFolderItem.setVisibility(View.GONE);
        } else {
            moveFolderItem.setVisibility(View.VISIBLE);
        }

        // Empty selection check comes first, so no event is logged and InvoiceActions is not
        // called for an empty list.
        costTypeItem.setOnClickListener(view -> {

            if (list.size() == 0) {
                ToastUtils.getInstance().show(R.string.eip_select_invoice_first);
                dismiss();
                return;
            }
            MobclickAgent.onEvent(this.context, "click", "发票多选-更改");
            // Each action passes its own check code (3 here, 4 for remarks, 5 for delete) to the
            // same restriction check.
            if (InvoiceActions.getInstance().hasRestrictedInvoice(3, list)) {
                ShareHelper.showConfirmDialog(this.context,
                        "更改失败",
                        "1.报销中/已报销的发票不能更改信息\n"
                                + "2.分享中/已分享的发票不能更改信息");
            } else {
                InvoiceActions.getInstance().editInvoices(InvoiceActions.getInstance().toInvoiceModels(list));
            }
            // Dismisses even after showing the failure dialog; that dialog is shown separately
            // through ShareHelper.
            dismiss();
        });

        useItem.setOnClickListener(view -> {

            if (list.size() == 0) {
                ToastUtils.getInstance().show(R.string.eip_select_invoice_first);
                dismiss();
                return;
            }
            // Logs the same event label as the cost type action, so analytics cannot tell the two
            // edit actions apart.
            MobclickAgent.onEvent(this.context, "click", "发票多选-更改");
            if (InvoiceActions.getInstance().hasRestrictedInvoice(4, list)) {
                ShareHelper.showConfirmDialog(this.context,
                        "更改失败",
                        "1.报销中/已报销的发票不能更改信息\n"
                                + "2.分享中/已分享的发票不能更改信息");
            } else {
                InvoiceActions.getInstance().editRemarks(InvoiceActions.getInstance().toInvoiceModels(list));
            }
            dismiss();
        });
        deleteItem.setOnClickListener(view -> {
            if (list.size() == 0) {
                ToastUtils.getInstance().show(R.string.eip_select_invoice_first);
                dismiss();
                return;
            }
            MobclickAgent.onEvent(this.context, "click", "发票多选-删除");
            if (InvoiceActions.getInstance().hasRestrictedInvoice(5, list)) {
                ShareHelper.showConfirmDialog(this.context,
                        "删除失败",
                        "1.报销中的发票不能删除\n"
                                + "2.分享中的发票不能删除");
            } else {
                InvoiceActions.getInstance().confirmDeleteInvoices(InvoiceActions.getInstance().toInvoiceModels(list));
            }
            dismiss();
        });
        cancelItem.setOnClickListener(view -> dismiss());

        // Full width, wrapped height and bottom gravity set on the window after setContentView
        // make it a bottom sheet.
        Window win = getWindow();
        WindowManager.LayoutParams params = null;
        if (win != null) {
            params = win.getAttributes();
        }
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.BOTTOM;
        win.setAttributes(params);
    }

    /**
     * No click listener is set on this row here, so callers must attach one to make it respond.
     */
    public View getMoveFolderItem() {
        return moveFolderItem;
    }
}
