/*
 * Shows a list of charge sub-types as rows, highlights at most one selected row, and reports the
 * tapped row's code and name to a ChildSelectListener. selectedPosition is the state shared by the
 * methods. onBindViewHolder reads it to choose the line, arrow and text color. A row click writes
 * it and then redraws all rows. setItems resets it to -1, so a new list starts with no highlight.
 * setSelectedPosition only stores the value, so the caller must cause a redraw before it shows.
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

import ltd.deepblue.eip.App;
import ltd.deepblue.eip.http.model.config.ChargeTypeModel;
import ltd.deepblue.wallet.R;

public class ChildTypeAdapter extends RecyclerView.Adapter<ChildTypeAdapter.ChildViewHolder> {
    private Context context;
    List<ChargeTypeModel> items;
    private ChildSelectListener listener;
    /**
     * -1 matches no row index, so no row is highlighted until a click or a call to
     * setSelectedPosition.
     */
    private int selectedPosition = -1;

    /**
     * 初始化 ChildTypeAdapter 实例。
     *
     * @param items    发票类型子列表。
     * @param listener 子列表项目选择监听器。
     */
    public ChildTypeAdapter(List<ChargeTypeModel> items, ChildSelectListener listener) {
        this.items = items;
        this.listener = listener;
    }

    /**
     * 根据当前获取的 ChargeTypeModel 确定列表的项目数。
     *
     * @return 列表的项目数。
     */
    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be created with null and given data
        // later through setItems.
        return items == null ? 0 : items.size();
    }

    /**
     * 创建新 RecyclerView.ViewHolder 并初始化。
     *
     * @param viewGroup 正在膨胀新 View 的 ViewGroup。
     * @param viewType  视图类型。
     */
    @Override
    public ChildViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // 创建一个新视图
        if (context == null) {
            context = viewGroup.getContext();
        }
        // Inflating with the parent and attachToRoot false gives the row the RecyclerView's layout
        // params without adding it, since RecyclerView attaches rows itself.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.rv_content_type_children, viewGroup, false);
        ChildViewHolder vh = new ChildViewHolder(view);
        return vh;
    }

    /**
     * 设置当前类型子列表。
     *
     * @param items 当前类型子列表。
     */
    public void setItems(List<ChargeTypeModel> items) {
        // The selection is cleared before the list is swapped, so an index from the old list
        // cannot highlight an unrelated row in the new one.
        selectedPosition = -1;
        this.items = items;
        // A full rebind is needed because every visible row may now show a different item and must
        // drop its highlight.
        notifyDataSetChanged();
    }

    /**
     * 更新 ViewHolder 的内容。
     *
     * @param holder   ViewHolder。
     * @param position 项目在列表中的位置。
     */
    @Override
    public void onBindViewHolder(final ChildViewHolder holder, final int position) {
        final ChargeTypeModel _item = items.get(position);
        holder.nameView.setText(_item.Name);
        // Both branches set every styled property because holders are recycled; a holder that last
        // showed the selected style must be reset when it is bound to another row.
        if (position == selectedPosition) {
            holder.lineView.setVisibility(View.VISIBLE);
            holder.arrowView.setVisibility(View.VISIBLE);
            holder.nameView.setTextColor(ContextCompat.getColor(App.getAppContext(), R.color.ContentTypeIsSelected));
        } else {
            holder.lineView.setVisibility(View.GONE);
            holder.arrowView.setVisibility(View.GONE);
            holder.nameView.setTextColor(ContextCompat.getColor(App.getAppContext(), R.color.ContentTypeIsDefault));
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Example: with row 0 selected, tapping row 2 sets this to 2 and sends that item's
                // Coded and Name to the listener. notifyDataSetChanged then rebinds the rows, so
                // row 0 loses the line, arrow and selected color and row 2 gains them.
                selectedPosition = position;
                listener.onChildSelected(_item.Coded, _item.Name);
                notifyDataSetChanged();
            }
        });
    }

    /**
     * This only stores the index and sends no notify, so the change appears on the next bind.
     */
    public void setSelectedPosition(int position) {
        selectedPosition = position;
    }


    static class ChildViewHolder extends RecyclerView.ViewHolder {
        TextView nameView;
        ImageView arrowView;
        View lineView;

        public ChildViewHolder(View itemView) {
            super(itemView);
            nameView = (TextView) itemView.findViewById(R.id.tv_name);
            arrowView = (ImageView) itemView.findViewById(R.id.iv_right);
            lineView = itemView.findViewById(R.id.line);
        }
    }

    /**
     * Receives the Coded and Name fields of the tapped item; it is called before the list redraws.
     */
    public interface ChildSelectListener {
        void onChildSelected(String coded, String name);
    }
}
