/*
 * Binds the invoice items of an InvoiceListModel to list rows showing the name, the first
 * character of the name as a badge, the amount and the date. A view holder is created on first
 * inflation and stored as the row's tag, so later binds reuse the looked-up child views. The
 * holder also keeps a randomly chosen index into the five border colours, which tints both the
 * badge stroke and the badge text. setModel swaps the data and triggers a redraw. getCount returns
 * zero while the model or its list is null, so positions are requested only from a non-null list.
 */
package ltd.deepblue.eip.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.Random;

import ltd.deepblue.eip.http.model.invoice.InvoiceItemModel;
import ltd.deepblue.eip.http.model.invoice.InvoiceListModel;
import ltd.deepblue.wallet.R;

@Deprecated
public class InvoiceCollectionAdapter extends BaseAdapter {

    private Context context;
    private InvoiceListModel model;
    private int strokeWidth = 1;    // 边框宽度
    /**
     * holder.colorIndex is drawn with Random.nextInt(5), so this array must keep exactly five
     * entries or the lookup in getView goes out of range.
     */
    private String[] colors = {"#e9db9a", "#eeb384", "#5ab5de", "#f39696", "#c088eb"};    // 边框颜色

    /**
     * Replaces the backing model; notifyDataSetChanged makes the list re-query getCount and rebind
     * the visible rows.
     */
    public void setModel(InvoiceListModel model) {
        this.model = model;
        notifyDataSetChanged();
    }

    public InvoiceCollectionAdapter(Context context, InvoiceListModel model) {
        this.context = context;
        this.model = model;
    }

    @Override
    public int getCount() {
        if (model != null && model.getDataList() != null) {
            return model.getDataList().size();
        }

        return 0;
    }

    @Override
    public Object getItem(int position) {
        return model.getDataList().get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CollectionViewHolder holder;
        View view;
        if (convertView == null) {
            holder = new CollectionViewHolder();

            view = LayoutInflater.from(context).inflate(R.layout.item_invoice_collection_layout, null);
            RelativeLayout layout_invoice_item_banner = view.findViewById(R.id.layout_invoice_item_banner);
            holder.nameView = view.findViewById(R.id.tv_invoice_name);
            holder.firstTextLayout = view.findViewById(R.id.rl_first_text);
            holder.firstTextView = view.findViewById(R.id.tv_first_text);
            holder.sumView = view.findViewById(R.id.tv_sum);
            holder.dateView = view.findViewById(R.id.tv_date);
            // The colour is picked once per inflated row and travels with its holder. A recycled
            // row keeps its colour when it shows a different invoice, so a holder that drew index
            // 2 keeps #5ab5de.
            holder.colorIndex = new Random().nextInt(5);

            view.setTag(holder);
        } else {
            holder = (CollectionViewHolder) convertView.getTag();
            view = convertView;
        }

        InvoiceItemModel item = model.getDataList().get(position);

        if (!TextUtils.isEmpty(item.getName())) {
            holder.nameView.setText(item.getName());
            // The isEmpty check above guarantees at least one character, so substring(0,1) stays
            // in range and yields the badge letter.
            String s = item.getName().substring(0,1);
            holder.firstTextView.setText(s);
        } else {
            holder.nameView.setText("");
            holder.firstTextView.setText("");
        }

        if (!TextUtils.isEmpty(item.getAmount())) {
            holder.sumView.setText(item.getFAmount());
        } else {
            holder.sumView.setText("");
        }

        if (!TextUtils.isEmpty(item.getInvoiceDate())) {
            holder.dateView.setText(item.getInvoiceDate());
        } else {
            holder.dateView.setText("");
        }

        // mutate() gives this row its own drawable state, so changing the stroke here does not
        // recolour the badges of other rows inflated from the same background resource. The cast
        // requires the background to be a GradientDrawable.
        GradientDrawable gradientDrawable = (GradientDrawable) holder.firstTextLayout.getBackground().mutate();
        String color = colors[holder.colorIndex];
        // setStroke takes its width in pixels, so the border is one pixel wide on every screen
        // density.
        gradientDrawable.setStroke(strokeWidth, Color.parseColor(color));
        holder.firstTextView.setTextColor(Color.parseColor(color));

        return view;
    }

    /**
     * Caches the row's child views and its colour index; it is stored as the row view's tag so
     * recycled rows skip findViewById.
     */
    public class CollectionViewHolder {
        TextView nameView;
        RelativeLayout firstTextLayout;
        TextView firstTextView;
        TextView sumView;
        TextView dateView;

        int colorIndex;
    }
}
