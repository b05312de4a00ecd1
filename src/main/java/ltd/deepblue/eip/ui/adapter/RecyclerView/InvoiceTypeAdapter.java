/*
 * Shows the top-level invoice types from NewInvoiceTypesModel.Data as a column of text rows,
 * painting the selected row white and the others light grey. A tap stores the new index and tells
 * the TypeSelectListener the index and that type's Id. It then redraws every row so the old
 * selection loses its highlight. selectedPosition starts at 0, so the first type looks selected
 * before any tap.
 */
package ltd.deepblue.eip.ui.adapter.RecyclerView;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import ltd.deepblue.eip.http.response.NewInvoiceTypesModel;
import ltd.deepblue.wallet.R;

public class InvoiceTypeAdapter extends RecyclerView.Adapter<InvoiceTypeAdapter.TypeViewHolder> {
    private Context context;
    private NewInvoiceTypesModel invoiceTypes;
    private TypeSelectListener listener;
    private int selectedPosition = 0;


    /**
     * 初始化 InvoiceTypeAdapter 实例。
     *
     * @param invoiceTypeModel 当前发票类型数据。
     * @param listener         类型选择监听器。
     */
    public InvoiceTypeAdapter(NewInvoiceTypesModel invoiceTypeModel, TypeSelectListener listener) {
        this.invoiceTypes = invoiceTypeModel;
        this.listener = listener;
    }

    /**
     * 根据当前获取的 NewInvoiceTypesModel 确定列表的项目数。
     *
     * @return 列表的项目数。
     */
    @Override
    public int getItemCount() {
        // Either the model or its Data list may be null, and both cases give an empty list.
        if (invoiceTypes != null && invoiceTypes.Data != null) {
            return invoiceTypes.Data.size();
        }
        return 0;
    }

    /**
     * 创建新 RecyclerView.ViewHolder 并初始化。
     *
     * @param viewGroup 正在膨胀新 View 的 ViewGroup。
     * @param viewType  视图类型。
     */
    @Override
    public TypeViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // 创建一个新视图
        if (context == null) {
            context = viewGroup.getContext();
        }
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.rv_content_type_parent, viewGroup, false);
        TypeViewHolder vh = new TypeViewHolder(view);
        return vh;
    }

    /**
     * 更新 ViewHolder 的内容。
     *
     * @param holder   ViewHolder。
     * @param position 项目在列表中的位置。
     */
    @Override
    public void onBindViewHolder(final TypeViewHolder holder, final int position) {
        // Both branches set a background because a recycled holder keeps whatever color it was
        // last given.
        if (position == selectedPosition) {
            holder.textView.setBackgroundColor(Color.parseColor("#FFFFFF"));
        } else {
            holder.textView.setBackgroundColor(Color.parseColor("#F0F0F0"));
        }
        String name = invoiceTypes.Data.get(position).Name;
        holder.textView.setText(name);
        holder.textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectedPosition = position;
                // The listener runs before the redraw, with the same position; for example,
                // tapping the third row sends 2 and Data.get(2).Id.
                listener.onTypeSelected(position, invoiceTypes.Data.get(position).Id);
                // This paints the tapped row at once; notifyDataSetChanged then rebinds every row,
                // which turns the previously selected one grey.
                holder.textView.setBackgroundColor(Color.parseColor("#FFFFFF"));
                notifyDataSetChanged();
            }
        });
    }

    /**
     * This only stores the index and sends no notify.
     */
    public void setSelectedPosition(int position) {
        selectedPosition = position;
    }


    static class TypeViewHolder extends RecyclerView.ViewHolder {
        TextView textView;

        public TypeViewHolder(View itemView) {
            super(itemView);
            // The root of the inflated layout is itself the TextView, so this cast depends on that
            // layout staying a single TextView.
            textView = (TextView) itemView;
        }
    }

    public interface TypeSelectListener {
        void onTypeSelected(int position,String id);
    }
}
