/*
 * Displays a list of message strings, one per row. The row layout is recycled, and its single
 * TextView is cached in a view holder stored as the row's tag.
 */
package ltd.deepblue.eip.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import ltd.deepblue.wallet.R;

public class MessageListAdapter extends BaseAdapter {

    private List<String> messages;
    private Context context;

    public MessageListAdapter(Context context, List<String> messages) {
        this.context = context;
        this.messages = messages;
    }

    @Override
    public int getCount() {
        // messages must be non-null, since the count is read straight from it.
        return messages.size();
    }

    @Override
    public Object getItem(int position) {
        return messages.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        MessageViewHolder holder;
        if (convertView == null) {
            // A row is inflated only when none is offered for reuse; later calls reuse convertView
            // and its tagged holder.
            convertView = LayoutInflater.from(context).inflate(R.layout.dialog_message_cellview_item, null);
            holder = new MessageViewHolder();
            holder.textView = (TextView) convertView.findViewById(R.id.tv_message_cellview);
            convertView.setTag(holder);
        } else {
            holder = (MessageViewHolder) convertView.getTag();
        }

        // Concatenating with an empty string turns a null entry into the text "null" instead of
        // passing null to setText.
        holder.textView.setText(""+messages.get(position));

        return convertView;

    }

    private class MessageViewHolder {
        TextView textView;
    }

}
