/*
 * Feeds a single-choice list of enterprises in which each row shows a name and a checkbox. Tapping
 * a row's content area records its position, tells the EnterpriseListener which enterprise was
 * picked and redraws the list so only that row is checked. The selection is kept in the adapter as
 * selectedPosition, not in the models. setEnterprises therefore keeps the old index when the list
 * is replaced, and that index can then point at a different enterprise or at none.
 */
package ltd.deepblue.eip.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.List;

import ltd.deepblue.eip.http.model.enterprise.EnterpriseModel;
import ltd.deepblue.eip.timer.EnterpriseListener;
import ltd.deepblue.wallet.R;

public class EnterpriseListAdapter extends BaseAdapter {
    /**
     * -1 means nothing is selected. It matches no row, so every checkbox starts unchecked.
     */
    public int selectedPosition = -1;
    private List<EnterpriseModel> enterprises;
    private Context context;
    private EnterpriseListener selectListener;

    public EnterpriseListAdapter(Context context, List<EnterpriseModel> enterprises, EnterpriseListener selectListener) {
        this.context = context;
        this.enterprises = enterprises;
        this.selectListener = selectListener;
    }

    @Override
    public int getCount() {
        // A null or empty list gives 0 rows. getItem and getView still read the list directly,
        // without a null check.
        return (enterprises != null && enterprises.size() > 0) ? enterprises.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return enterprises.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        // Recycled rows reuse the ViewHolder stored in their tag, so findViewById runs only once
        // per row view.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_binding_enterprise_layout, null);
            holder = new ViewHolder();
            holder.nameView = ((TextView) convertView.findViewById(R.id.tv_name));
            holder.checkBox = ((CheckBox) convertView.findViewById(R.id.ck_header));
            holder.contentLayout = ((RelativeLayout) convertView.findViewById(R.id.rl_content_layout));

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final EnterpriseModel enterprise = enterprises.get(position);
        holder.nameView.setText(enterprise.getName());
        // The listener is set again on every bind, so a recycled row reports its current position
        // and enterprise rather than the ones it showed first.
        holder.contentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedPosition = position;
                selectListener.onEnterpriseSelected(enterprise);
                notifyDataSetChanged();
            }
        });

        // Both branches are needed because a recycled row keeps the checked state of the item it
        // showed before.
        if (selectedPosition == position) {
            holder.checkBox.setChecked(true);
        } else {
            holder.checkBox.setChecked(false);
        }
        return convertView;
    }

    public void setEnterprises(List<EnterpriseModel> enterprises) {
        this.enterprises = enterprises;
        super.notifyDataSetChanged();
    }

    private class ViewHolder {
        TextView nameView;
        CheckBox checkBox;
        RelativeLayout contentLayout;
    }
}
