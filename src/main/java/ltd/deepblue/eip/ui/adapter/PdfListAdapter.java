/*
 * Lists file paths in a ListView; each row shows the file name, size and modified time. The public
 * selectedPosition holds one chosen row. Either check button sets it and redraws the list, so only
 * that row's checkButton is marked selected. Tapping the row body passes the path to the
 * OnPdfCheckListener and records the position without a redraw. setPaths replaces the whole list
 * and refreshes it.
 */
package ltd.deepblue.eip.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.List;

import ltd.deepblue.eip.util.FileUtils;
import ltd.deepblue.wallet.R;

public class PdfListAdapter extends BaseAdapter {

    private Context context;
    private List<String> paths;
    private OnPdfCheckListener listener;

    /**
     * Index of the chosen row, or -1 when none is chosen, since no position can equal it. The
     * click handlers write it and getView reads it.
     */
    public int selectedPosition = -1;

    public PdfListAdapter(Context context, List<String> paths, OnPdfCheckListener listener) {
        this.context = context;
        this.paths = paths;
        this.listener = listener;
    }

    @Override
    public int getCount() {
        // A null list gives zero rows.
        return paths != null ? paths.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return paths.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids follow the index rather than the path when
        // setPaths swaps the list.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PdfViewHolder holder;
        String path = paths.get(position);

        // Child views are looked up once when the row is inflated; a recycled row gets its holder
        // back from the view tag.
        if (convertView == null) {
            holder = new PdfViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_pdf_list_layout, null);
            holder.container = (RelativeLayout) convertView.findViewById(R.id.btn_content);
            holder.checkButton = (Button) convertView.findViewById(R.id.btn_pdf_check);
            holder.nameView = (TextView) convertView.findViewById(R.id.tv_name);
            holder.sizeView = (TextView) convertView.findViewById(R.id.tv_size);
            holder.timeView = (TextView) convertView.findViewById(R.id.tv_time);
            holder.extraCheckButton=convertView.findViewById(R.id.btn_ex_pdf_check);
            convertView.setTag(holder);
        } else {
            holder = (PdfViewHolder) convertView.getTag();
        }

        if (!TextUtils.isEmpty(path)) {
            // The name is the text after the last slash, so /sdcard/docs/a.pdf gives a.pdf; a path
            // with no slash is used whole because lastIndexOf returns -1 and the substring starts
            // at 0.
            String name = path.substring(path.lastIndexOf("/") + 1);
            String size = FileUtils.getFileSizeText(path);
            String time = FileUtils.getFileModifiedDate(path);

            holder.nameView.setText(name);
            holder.sizeView.setText(size);
            holder.timeView.setText(time);
        }

        // Listeners are attached again on every bind, so a recycled row's handlers capture this
        // row's position and path rather than the ones it showed before.
        holder.checkButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedPosition = position;
                // A full refresh is needed so the row selected before has its button cleared and
                // this row's button is set.
                notifyDataSetChanged();
            }
        });
        holder.extraCheckButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedPosition = position;
                notifyDataSetChanged();
            }
        });
        holder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is called without a null check, so the constructor needs a non-null
                // listener.
                listener.onPdfCheck(path);
                selectedPosition = position;
            }
        });

        // Both branches set the state because the row view may be recycled from a row that was
        // selected.
        if (selectedPosition == position) {
            holder.checkButton.setSelected(true);
        } else {
            holder.checkButton.setSelected(false);
        }

        return convertView;
    }

    /**
     * Only the list reference changes; selectedPosition keeps its index, which now points into the
     * new list.
     */
    public void setPaths(List<String> paths) {
        this.paths = paths;
        super.notifyDataSetChanged();
    }

    /**
     * Receives the path of the row whose body was tapped.
     */
    public interface OnPdfCheckListener {
        void onPdfCheck(String path);
    }

    /**
     * Holds one row's child views and is stored as that row view's tag.
     */
    public class PdfViewHolder {
        RelativeLayout container;
        Button checkButton;
        TextView nameView;
        TextView sizeView;
        TextView timeView;
        View extraCheckButton;
    }
}
