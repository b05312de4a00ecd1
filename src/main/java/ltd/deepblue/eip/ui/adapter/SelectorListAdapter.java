package ltd.deepblue.eip.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import ltd.deepblue.wallet.R;

/**
 * The entries of a pop-up menu, one text row each; a tap reports the row's position.
 */
public class SelectorListAdapter extends BaseAdapter {

    public interface ItemClickListener {
        void onItemClick(int position);
    }

    private final Context context;
    private final List<String> items;
    private final ItemClickListener listener;

    public SelectorListAdapter(Context context, List<String> items, ItemClickListener listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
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
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.item_donw_menu_layout, parent, false);
        ((TextView) view.findViewById(R.id.tv_menu)).setText(items.get(position));
        view.setOnClickListener(v -> listener.onItemClick(position));
        return view;
    }
}
