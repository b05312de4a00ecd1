/*
 * Renders a list of strings as uniform text rows and forwards a tap on any row to an
 * ItemClickListener with that row's position. Each getView inflates a new row instead of reusing
 * convertView, and attaches its own click listener.
 */
package ltd.deepblue.eip.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import ltd.deepblue.eip.util.ResourceUtils;
import ltd.deepblue.wallet.R;

public class ItemClickStringAdapter extends BaseAdapter {
    private Context context;

    private ItemClickListener listener;

    private List<String> items;

    /**
     * items and listener are used directly in getCount and onClick, so both must be non-null.
     */
    public ItemClickStringAdapter(Context context, List<String> items,ItemClickListener listener) {
        this.items = items;
        this.context = context;
        this.listener = listener;
    }

    // interface ItemClickListener

    public interface ItemClickListener {
        // 列表选中索引: position
        void onItemClick(int position);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position,View convertView,ViewGroup parent){
        // A fresh row is inflated on every call, so no state leaks between positions.
        View v = LayoutInflater.from(context).inflate(R.layout.item_type_list_layout, null);
        TextView tv_name = v.findViewById(R.id.tv_type_name);
        tv_name.setText(items.get(position));
        tv_name.setTextColor(ResourceUtils.getColor(R.color.eip_text_color_3));

        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is the final getView parameter captured when this row was built, which
                // is the row's index into items.
                listener.onItemClick(position);
            }
        });

        return v;
    }
}
