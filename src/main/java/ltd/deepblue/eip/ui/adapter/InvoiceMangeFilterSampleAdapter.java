/*
 * Variant of the filter adapter that binds every row as a criteria row, whatever its item type,
 * and forwards taps to the inherited listener, so no row posts the reset event.
 */
package ltd.deepblue.eip.ui.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import ltd.deepblue.eip.ui.adapter.entity.invoice.StringPairItem;
import ltd.deepblue.wallet.R;

public class InvoiceMangeFilterSampleAdapter extends InvoiceMangeFilterDetailAdapter {

    public InvoiceMangeFilterSampleAdapter(List<StringPairItem> data) {
        super(data);
    }

    @Override
    protected void convert(BaseViewHolder holder, StringPairItem item) {
        holder.setText(R.id.tv_filter_criteria, item.getSecond());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // As in the parent, a tap with no listener set does nothing.
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(item);
                }
            }
        });
    }

}
