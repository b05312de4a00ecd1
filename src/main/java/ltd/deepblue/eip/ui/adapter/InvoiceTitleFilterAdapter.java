/*
 * Shows the Name of each InvoiceTitleItem as a small black text row, for use where a Filterable
 * adapter is expected. Its Filter hands back the whole constructor list whatever constraint is
 * typed. It then redraws the view, or invalidates it when the list is empty. The rows shown are
 * therefore those of the list given to the constructor.
 */
package ltd.deepblue.eip.ui.adapter;

import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import java.util.List;

import ltd.deepblue.eip.util.ResourceUtils;
import ltd.deepblue.eip.http.model.InvoiceTitle.InvoiceTitleItem;
import ltd.deepblue.wallet.R;

public class InvoiceTitleFilterAdapter extends BaseAdapter implements Filterable {

    private List<InvoiceTitleItem> items;

    public InvoiceTitleFilterAdapter(List<InvoiceTitleItem> items) {
        this.items = items;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows.
        return items == null ? 0 : items.size();
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {

                FilterResults results = new FilterResults();
                results.values = items;
                results.count = items.size();

                return results;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // publishResults runs on the UI thread. A non-empty result only asks observers to
                // redraw, while zero results mark the data as invalid.
                if (results.count > 0) {
                    notifyDataSetChanged();
                } else {
                    notifyDataSetInvalidated();
                }
            }
        };
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new simple_list_item_1 TextView is inflated on every call. Its size is 12 dip and its
        // colour comes from the app's black colour resource.
        TextView view = (TextView) View.inflate(parent.getContext(), android.R.layout.simple_list_item_1, null);
        view.setTextColor(ResourceUtils.getColor(R.color.black));
        view.setText(items.get(position).Name);
        view.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
        return view;
    }
}
