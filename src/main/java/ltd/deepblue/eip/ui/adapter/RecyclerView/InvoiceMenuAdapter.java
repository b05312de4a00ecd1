/*
 * Builds a fixed two-entry action menu for one invoice in the recycle bin, with restore at index 0
 * and delete at index 1. Each row, and separately its icon, gets a MenuClickListener bound to the
 * row index. A click closes the menu popup and opens a confirmation dialog. That dialog's right
 * button passes a one-element id list to the static restore or delete method of
 * InvoiceRecycleBinActivity. The list is built once in the constructor, so a row's position maps
 * straight to an action through the switch; reordering menuItems without changing the switch would
 * run the wrong action.
 */
package ltd.deepblue.eip.ui.adapter.RecyclerView;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import ltd.deepblue.eip.http.model.invoice.InvoiceItemModel;
import ltd.deepblue.eip.http.model.invoice.MenuItem;
import ltd.deepblue.eip.ui.activity.InvoiceRecycleBinActivity;
import ltd.deepblue.eip.view.dialog.DialogBuilder;
import ltd.deepblue.eip.view.dialog.InvoiceRecycleBinMenuDialog;
import ltd.deepblue.wallet.R;

/**
 * 更多菜单Adapter
 */
public class InvoiceMenuAdapter extends RecyclerView.Adapter<InvoiceMenuAdapter.MenuViewHolder> {
    private Context context;
    private InvoiceItemModel invoice;
    private InvoiceRecycleBinMenuDialog popup;
    private List<MenuItem> menuItems;

    /**
     * 初始化 InvoiceMenuAdapter 实例。
     *
     * @param invoice 当前发票项目。
     * @param popup   弹出透视框实例。
     */
    public InvoiceMenuAdapter(InvoiceItemModel invoice, InvoiceRecycleBinMenuDialog popup) {
        this.invoice = invoice;
        this.popup = popup;
        // The order of the adds must match the case numbers in MenuClickListener.onClick, restore
        // first and delete second.
        menuItems = new ArrayList<>();
        menuItems.add(new MenuItem(R.drawable.btn_restore_invoice, R.string.eip_restore));
        menuItems.add(new MenuItem(R.drawable.btn_delete4_invoice, R.string.eip_str_delete));
    }


    /**
     * 根据当前获取的 MenuItem 确定列表的项目数。
     *
     * @return 列表的项目数。
     */
    @Override
    public int getItemCount() {
        // This is always 2, because menuItems is filled only in the constructor.
        return menuItems.size();
    }

    /**
     * 创建新 RecyclerView.ViewHolder 并初始化。
     *
     * @param viewGroup 正在膨胀新 View 的 ViewGroup。
     * @param viewType  视图类型。
     */
    @Override
    public MenuViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // 创建一个新视图
        if (context == null) {
            context = viewGroup.getContext();
        }
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.rv_inovice_more_menu1, viewGroup, false);
        MenuViewHolder vh = new MenuViewHolder(view);
        return vh;
    }

    /**
     * 更新 ViewHolder 的内容。
     *
     * @param holder   ViewHolder。
     * @param position 项目在列表中的位置。
     */
    @Override
    public void onBindViewHolder(MenuViewHolder holder, int position) {
        MenuItem menuItem = menuItems.get(position);
        holder.titleView.setText(menuItem.Text);
        holder.iconView.setBackgroundResource(menuItem.Icon);
        // The item view and the icon both get a listener for the same position, so a tap on either
        // one runs the same action.
        holder.itemView.setOnClickListener(new MenuClickListener(context, position));
        holder.iconView.setOnClickListener(new MenuClickListener(context, position));
    }

    class MenuClickListener implements View.OnClickListener {
        /**
         * Index of the menu entry, used as the action selector in onClick.
         */
        private int position;

        public MenuClickListener(Context context, int position) {
            this.position = position;
        }

        @Override
        public void onClick(View view) {
            // Only positions 0 and 1 have a case, which matches the two entries that getItemCount
            // allows.
            switch (position) {
                case 0: { // 还原
                    // The popup is dismissed first, so the menu stays closed whether or not the
                    // user confirms in the next dialog.
                    popup.dismiss();
                    DialogBuilder builder = new DialogBuilder(view.getContext());
                    builder.setTitle(view.getContext().getResources().getString(R.string.eip_is_restore_invoice));
                    // Only the right button starts the restore; the id list holds just this
                    // adapter's invoice.
                    builder.setRightListener(v -> {
                        List<String> ids = new ArrayList<>();
                        ids.add(invoice.getId());
                        InvoiceRecycleBinActivity.restoreInvoices(view.getContext(), ids);
                    });
                    builder.create().show();
                }
                break;
                case 1: { // 删除
                    // As with restore, the menu closes before the confirmation appears.
                    popup.dismiss();
                    DialogBuilder builder = new DialogBuilder(view.getContext());
                    builder.setTitle(view.getContext().getResources().getString(R.string.eip_delete_tips));
                    // Only the right button starts the delete, again with a one-element list
                    // holding this invoice's id.
                    builder.setRightListener(v -> {
                        List<String> ids = new ArrayList<>();
                        ids.add(invoice.getId());
                        InvoiceRecycleBinActivity.deleteInvoices(view.getContext(), ids);
                    });
                    builder.create().show();
                }
                break;
            }
        }
    }

    static class MenuViewHolder extends RecyclerView.ViewHolder {
        TextView titleView;
        ImageView iconView;

        public MenuViewHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.Text);
            iconView = (ImageView) itemView.findViewById(R.id.Icon);
        }
    }
}
