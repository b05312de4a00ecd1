/*
 * Builds the action menu for one invoice title: only "设为默认" for enterprise titles, and "设为默认" plus
 * "删除" for others. A tap on a row reports the tapped row index together with the title position
 * given to the constructor to a RangeListener, which tells the actions apart by index.
 */
package ltd.deepblue.eip.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import ltd.deepblue.eip.timer.RangeListener;
import ltd.deepblue.eip.util.ResourceUtils;
import ltd.deepblue.eip.http.model.InvoiceTitle.InvoiceTitleModel;
import ltd.deepblue.wallet.R;

public class InvoiceTitleSelectAdapter extends BaseAdapter {

    /**
     * Position of the invoice title these actions apply to; it is passed back as the second
     * argument of onRangeChanged.
     */
    private int selectedIndex;
    private RangeListener listener;
    private List<String> items = new ArrayList<>();

    public InvoiceTitleSelectAdapter(RangeListener listener, int position, InvoiceTitleModel model) {
        this.selectedIndex = position;
        this.listener = listener;
        // Set-default is always index 0 in both branches. Index 1, the delete action, exists only
        // for titles that are not enterprise titles.
        if (model.isEnterpriseInvoiceTitle()) {
            items.add("设为默认");
        } else {
            items.add("设为默认");
            items.add("删除");
        }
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
    public View getView(final int index, View convertView, ViewGroup parent) {
        final String s = items.get(index);
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_type_list_layout, null);
        TextView tv_name = v.findViewById(R.id.tv_type_name);
        tv_name.setText(s);
        tv_name.setTextColor(ResourceUtils.getColor(R.color.eip_text_color_3));

        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a listener, taps do nothing.
                if (listener == null) {
                    return;
                }
                // Example: tapping the second row for the title at position 3 calls
                // onRangeChanged(1, 3).
                listener.onRangeChanged(index, selectedIndex);
            }
        });

        return v;
    }
}
