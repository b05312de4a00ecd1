/*
 * Shows a fixed array of strings as uniform text rows. Each tap is reported to a RangeListener as
 * the tapped index plus the position handed to the constructor. A new row, with its own click
 * listener, is inflated on every getView call.
 */
package ltd.deepblue.eip.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import ltd.deepblue.eip.timer.RangeListener;
import ltd.deepblue.eip.util.ResourceUtils;
import ltd.deepblue.wallet.R;

public class StringArrayAdapter extends BaseAdapter {

    /**
     * Caller-supplied position that is passed back unchanged as the second argument of
     * onRangeChanged; it does not affect rendering.
     */
    private int position;
    private RangeListener listener;
    private String[] items;

    public StringArrayAdapter(RangeListener listener, int position, String[] items) {
        this.position = position;
        this.listener = listener;
        this.items = items;
    }

    @Override
    public int getCount() {
        // items must not be null; the array length is the row count.
        return items.length;
    }

    @Override
    public Object getItem(int position) {
        return items[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int index,View convertView,ViewGroup parent){
        final String s = items[index];
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_type_list_layout, null);
        TextView tv_name = v.findViewById(R.id.tv_type_name);
        tv_name.setText(s);
        tv_name.setTextColor(ResourceUtils.getColor(R.color.eip_text_color_3));

        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener, taps are ignored.
                if (listener == null) {
                    return;
                }
                // Example: for an adapter constructed with position 2, a tap on row 0 calls
                // onRangeChanged(0, 2).
                listener.onRangeChanged(index,position);
            }
        });

        return v;

    }

}
