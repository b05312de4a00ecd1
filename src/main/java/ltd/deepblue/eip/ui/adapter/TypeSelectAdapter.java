/*
 * Lists DateOption entries by their text and puts the row at the selected index into selected
 * state, which the layout can style. A tap reports the option's text and index to a
 * StringIntListener. A null or empty option list yields no rows.
 */
package ltd.deepblue.eip.ui.adapter;

import app.task.model.DateOption;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import ltd.deepblue.eip.timer.StringIntListener;
import ltd.deepblue.wallet.R;

public class TypeSelectAdapter extends BaseAdapter {
    private Context context;

    private StringIntListener listener;

    private List<DateOption> items;

    /**
     * The default of 1 is replaced by the constructor's position argument.
     */
    private int selectedIndex = 1;


    /**
     * selectedIndex is fixed at construction; a tap reports through the listener but does not move
     * the highlight within this adapter.
     */
    public TypeSelectAdapter(Context context, StringIntListener listener,int position, List<DateOption> items) {
        this.context = context;
        this.items = items;
        this.listener = listener;
        this.selectedIndex = position;
    }

    @Override
    public int getCount() {
        if (items != null && items.size() > 0) {
            return items.size();
        }
        return 0;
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
            View v = LayoutInflater.from(context).inflate(R.layout.item_type_list_layout, null);
            TextView tv_name = v.findViewById(R.id.tv_type_name);
        final String text = items.get(position).text;
            tv_name.setText(text);
            // Only the row whose index equals selectedIndex is selected; passing position 0
            // selects the first row.
            if(position == selectedIndex){
                tv_name.setSelected(true);
            }
            else{
                tv_name.setSelected(false);
            }

            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // listener is called without a null check, so the constructor must receive a
                    // non-null listener.
                    listener.onResult(text,position);
                }
            });

            return v;
    }

}
