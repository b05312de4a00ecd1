/*
 * Filter-option list with two row kinds, chosen by StringPairItem.getItemType. Type 1 rows show
 * the item's second string and pass the item to the registered OnItemClickListener when tapped.
 * Type 2 rows use the reset layout and post CountHolder(3) to EventBus when tapped. The listener
 * field has package access, so the sample subclass in the same package reuses it.
 */
package ltd.deepblue.eip.ui.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import ltd.deepblue.eip.event.message.CountHolder;
import ltd.deepblue.eip.ui.adapter.entity.invoice.StringPairItem;
import ltd.deepblue.wallet.R;

import org.greenrobot.eventbus.EventBus;

public  class InvoiceMangeFilterDetailAdapter
        extends BaseMultiItemQuickAdapter<StringPairItem, BaseViewHolder> {
    OnItemClickListener itemClickListener;

    public InvoiceMangeFilterDetailAdapter(List<StringPairItem> data) {
        super(data);
        // Types 1 and 2 map to the criteria layout and the reset layout, which convert binds by
        // the same type numbers.
        addItemType(1, R.layout.item_invoice_manage_filter);
        addItemType(2, R.layout.item_invoice_manage_filter_reset);
    }



    public void setOnFilterItemClickListener(OnItemClickListener onItemClickListener) {
        itemClickListener = onItemClickListener;
    }

    @Override
    protected void convert(BaseViewHolder holder, StringPairItem item) {
        switch (item.getItemType()) {
            case 1:
                holder.setText(R.id.tv_filter_criteria, item.getSecond());
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A tap before setOnFilterItemClickListener has been called is ignored.
                        if (itemClickListener != null) {
                            itemClickListener.onItemClick(item);
                        }
                    }
                });
                break;
            case 2:
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The reset row never calls itemClickListener; it only posts the
                            // CountHolder event.
                            EventBus.getDefault().post(new CountHolder(3));
                        }
                    });
                break;
        }
    }
    public interface OnItemClickListener {
        void onItemClick(StringPairItem item);
    }
}
