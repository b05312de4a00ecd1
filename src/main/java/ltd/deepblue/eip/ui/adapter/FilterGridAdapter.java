/*
 * Supplies a grid with ten identical cells, each inflated from the filter grid item layout. The
 * position serves as both item and id, and no data is bound to the cell views.
 */
package ltd.deepblue.eip.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import ltd.deepblue.wallet.R;

public class FilterGridAdapter extends BaseAdapter {

    private Context context;

    public FilterGridAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        // Fixed count, so the grid shows exactly ten cells whatever data exists.
        return 10;
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_filter_grid_layout, null);
        return view;
    }
}
