/*
 * Lists invoice titles as rows that show the name, a company or personal expense label with a
 * matching icon, and a default marker. Rows are recycled through a view holder stored as the tag.
 * Each bind attaches a click listener to the content area, which opens InvoiceTitleDetailActivity
 * with the bound model under the "model" extra via ActivityNavigator.startActivityCheckLogin.
 * setInvoiceTitles swaps the list and refreshes the view, and a null list yields a count of zero.
 */
package ltd.deepblue.eip.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.List;

import ltd.deepblue.eip.util.ActivityNavigator;
import ltd.deepblue.eip.http.model.InvoiceTitle.InvoiceTitleModel;
import ltd.deepblue.eip.ui.activity.InvoiceTitleDetailActivity;
import ltd.deepblue.wallet.R;

@Deprecated
public class InvoiceTitleAdapter2 extends BaseAdapter {

    private List<InvoiceTitleModel> invoiceTitles;
    private Context context;

    public InvoiceTitleAdapter2(Context context, List<InvoiceTitleModel> invoiceTitles) {
        this.context = context;
        this.invoiceTitles = invoiceTitles;
    }

    @Override
    public int getCount() {
        // A null list and an empty list both report zero rows, so getItem and getView are not
        // reached without data.
        if (invoiceTitles != null && invoiceTitles.size() > 0) {
            return invoiceTitles.size();
        }
        return 0;
    }

    @Override
    public Object getItem(int position) {
        return invoiceTitles.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        InvoiceTitleViewHolder holder;
        View view;
        if (convertView == null) {
            holder = new InvoiceTitleViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.item_invoice_header_layout, null);
            holder.nameView = view.findViewById(R.id.tv_name);
            holder.typeView = view.findViewById(R.id.tv_invoice_title_type);
            holder.typeIconView = view.findViewById(R.id.iv_invoice_title_type);
            holder.defaultView = view.findViewById(R.id.tv_is_default);
            holder.contentLayout = view.findViewById(R.id.rl_content_layout);

            view.setTag(holder);
        } else {
            holder = (InvoiceTitleViewHolder) convertView.getTag();
            view = convertView;
        }

        // Declared final so the click listener created below can capture the title bound in this
        // call.
        final InvoiceTitleModel model = invoiceTitles.get(position);

        // Visibility is set explicitly in both branches, because a recycled row may still carry
        // the state of the previous title it showed.
        if (model != null && model.isDefault()) {
            holder.defaultView.setVisibility(View.VISIBLE);
        } else {
            holder.defaultView.setVisibility(View.GONE);
        }

        // Use type 0 selects the company label and icon. Any other value, or a null model, falls
        // to the personal label and icon.
        if (model != null && model.getUseType() == 0) {
            holder.typeView.setText(R.string.eip_unit_baoxiao);
            holder.typeIconView.setImageResource(R.drawable.ic_invoice_header_company);
        } else {
            holder.typeView.setText(R.string.eip_person_baoxiao);
            holder.typeIconView.setImageResource(R.drawable.ic_invoice_header_person);
        }

        if (model != null && !TextUtils.isEmpty(model.getName())) {
            holder.nameView.setText(model.getName());
        } else {
            holder.nameView.setText("");
        }

        // setOnClickListener replaces the listener left by an earlier bind of this recycled row,
        // so a click opens the title at the current position.
        holder.contentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, InvoiceTitleDetailActivity.class);
                // The whole model is passed as an extra, so InvoiceTitleModel must be Serializable
                // or Parcelable for this putExtra overload to apply.
                intent.putExtra("model", model);
                ActivityNavigator.startActivityCheckLogin(context, intent);
            }
        });

        return view;
    }

    /**
     * Replaces the list reference and asks attached views to rebuild from it.
     */
    public void setInvoiceTitles(List<InvoiceTitleModel> invoiceTitles) {
        this.invoiceTitles = invoiceTitles;
        notifyDataSetChanged();
    }

    /**
     * Holds the looked-up child views of one row; it is stored as the row's tag for reuse.
     */
    public class InvoiceTitleViewHolder {
        TextView nameView;
        TextView typeView;
        ImageView typeIconView;
        TextView defaultView;
        RelativeLayout contentLayout;
    }
}
