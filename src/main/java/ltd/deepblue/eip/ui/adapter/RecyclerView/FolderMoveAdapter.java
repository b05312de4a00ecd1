/*
 * Lists folders so that a set of invoices can be moved into one of them. Tapping a folder row
 * writes that folder's id into every invoice the adapter holds, closes the dialog, and sends one
 * update request for all of them. On success it shows a toast and posts a FolderChangedEvent on
 * the default EventBus for any subscriber. selectedPosition marks one row as disabled, with a
 * check mark and its own color, and is set from outside through setSelectedPosition. The context
 * used for colors and for the observer comes from the first onCreateViewHolder call, which
 * RecyclerView makes before it binds any row.
 */
package ltd.deepblue.eip.ui.adapter.RecyclerView;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import ltd.deepblue.eip.api2.InvoiceApi2;
import ltd.deepblue.eip.http.observer.LoadingObserver;
import ltd.deepblue.eip.event.folder.FolderChangedEvent;
import ltd.deepblue.eip.http.model.folder.InvoiceFolderModel;
import ltd.deepblue.eip.http.model.invoice.InvoiceItemModel;
import ltd.deepblue.eip.http.request.invoice.UpdateInvoicesRequest;
import ltd.deepblue.eip.http.response.invoice.UpdateInvoicesResponse;
import ltd.deepblue.eip.util.LoginTransformers;
import ltd.deepblue.eip.util.ToastUtils;
import ltd.deepblue.eip.view.dialog.FolderDialog;
import ltd.deepblue.wallet.R;

import org.greenrobot.eventbus.EventBus;

public class FolderMoveAdapter extends RecyclerView.Adapter<FolderMoveAdapter.FolderViewHolder> {
    private Context context;
    /**
     * Must not be null, because getItemCount calls size on it without a check.
     */
    private List<InvoiceFolderModel> folders;
    /**
     * These invoice objects are changed in place when a folder is tapped, before the server
     * answers.
     */
    private List<InvoiceItemModel> items;
    private FolderDialog dialog;

    /**
     * -1 matches no row, so no folder is marked until setSelectedPosition is called.
     */
    private int selectedPosition = -1;

    /**
     * 初始化 FolderMoveAdapter 实例。
     *
     * @param dialog  FolderDialog 实例。
     * @param items   发票项目列表。
     * @param folders 文件夹列表
     */
    public FolderMoveAdapter(FolderDialog dialog, List<InvoiceItemModel> items, List<InvoiceFolderModel> folders) {
        this.folders = folders;
        this.items = items;
        this.dialog = dialog;
    }


    /**
     * 根据文件夹列表确定列表的项目数。
     *
     * @return 列表的项目数。
     */
    @Override
    public int getItemCount() {
        return folders.size();
    }


    /**
     * 更新 ViewHolder 的内容。
     *
     * @param holder   ViewHolder。
     * @param position 项目在列表中的位置。
     */
    @Override
    public void onBindViewHolder(final FolderViewHolder holder, final int position) {
        final InvoiceFolderModel model = folders.get(position);
        holder.nameView.setText(model.getName());
        // The marked folder's row is disabled, so tapping it does not start a move. Other rows are
        // explicitly re-enabled because a recycled holder may have been disabled before.
        if (selectedPosition == position) {
            holder.itemView.setEnabled(false);
            holder.nameView.setTextColor(ContextCompat.getColor(context, R.color.FolderSelected));
            holder.checkView.setVisibility(View.VISIBLE);
        } else {
            holder.itemView.setEnabled(true);
            holder.nameView.setTextColor(ContextCompat.getColor(context, R.color.FolderDefault));
            holder.checkView.setVisibility(View.GONE);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Every invoice gets the same target folder id; for example, three invoices all
                // receive the id of the tapped folder.
                for (int i = 0; i < items.size(); i++) {
                    items.get(i).setInvoiceFolderId(model.getId());
                }
                // The dialog is closed before the request starts, so the outcome is reported only
                // by the toast and the posted event.
                dialog.dismiss();
                UpdateInvoicesRequest request = new UpdateInvoicesRequest();
                // All invoices are sent together in one request rather than one request per
                // invoice.
                request.Invoices = items;
                request.UpdateInvoiceType = 1;
                // The login transformer is applied before subscribing; only onSuccess is
                // overridden here, so other outcomes are left to LoadingObserver.
                InvoiceApi2.getInvoiceService().updateInvoices(request).compose(LoginTransformers.loginResultTransformer()).subscribe(new LoadingObserver<UpdateInvoicesResponse>(context) {
                    @Override
                    public void onSuccess(UpdateInvoicesResponse response) {
                        ToastUtils.getInstance().show(R.string.eip_success);
                        //通知修改文件夹完成
                        EventBus.getDefault().post(new FolderChangedEvent());
                    }
                });
            }
        });
    }

    /**
     * 创建新 RecyclerView.ViewHolder 并初始化。
     *
     * @param viewGroup 正在膨胀新 View 的 ViewGroup。
     * @param viewType  视图类型。
     */
    @Override
    public FolderViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // 创建一个新视图
        if (context == null) {
            context = viewGroup.getContext();
        }
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.rv_folder_dialog_move, viewGroup, false);
        FolderViewHolder vh = new FolderViewHolder(view);
        return vh;
    }

    /**
     * This only stores the index, so call it before the list is first shown or notify the adapter
     * afterwards.
     */
    public void setSelectedPosition(int position) {
        selectedPosition = position;
    }


    static class FolderViewHolder extends RecyclerView.ViewHolder {
        TextView nameView;
        ImageView checkView;

        public FolderViewHolder(View itemView) {
            super(itemView);
            nameView = (TextView) itemView.findViewById(R.id.Text);
            ImageView iconView = (ImageView) itemView.findViewById(R.id.iv_folder);
            checkView = (ImageView) itemView.findViewById(R.id.iv_seleced);
        }
    }
}
