/*
 * Binds grid items by their item type: action cells show a name and image and pass taps to
 * InvoiceListHelper.handleAction, spacers take their height from a count, and section items show
 * their name. The bottom placeholder, and any other type, gets no binding beyond its layout.
 */
package ltd.deepblue.eip.ui.adapter.RecyclerView;

import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import ltd.deepblue.eip.http.model.config.UIActionItem;
import ltd.deepblue.eip.ui.adapter.Invoice.Generic.ActionItem;
import ltd.deepblue.eip.ui.adapter.Invoice.Generic.CountItem;
import ltd.deepblue.eip.ui.adapter.Invoice.Generic.SpancingTagItem;
import ltd.deepblue.eip.ui.adapter.Invoice.Generic.TypedItem;
import ltd.deepblue.eip.util.DensityUtils;
import ltd.deepblue.eip.utils.glide.ImageLoader;
import ltd.deepblue.wallet.R;

/**
 * The reimburse tab's grid: a section title (type 5), spacers (-1), one cell per configured action
 * (1) and a bottom placeholder (4). A tapped action goes to its screen like the home page's.
 */
public class ReimburseHomeAdapter extends BaseMultiItemQuickAdapter<TypedItem, BaseViewHolder> {

    public ReimburseHomeAdapter(List<TypedItem> data) {
        super(data);
        addItemType(1, R.layout.item_fragment_home_recyclerview_native_grid);
        addItemType(-1, R.layout.item_fragment_home_recyclerview_native_grid_padding);
        addItemType(5, R.layout.item_fragment_home_recyclerview_native_spacing2);
        addItemType(4, R.layout.item_fragment_home_recyclerview_native_grid_padding_bottom);
    }

    @Override
    protected void convert(BaseViewHolder helper, TypedItem item) {
        switch (item.getItemType()) {
            case 1:
                UIActionItem action = ((ActionItem) item).getActionItem();
                // The label's id comes from the support library's R rather than the app's, so the
                // cell layout must use that id.
                helper.setText(android.support.v4.R.id.text, action.Name);
                ImageLoader.loadUrl(helper.getView(R.id.iv), action.Image);
                helper.itemView.setOnClickListener(view -> InvoiceListHelper.INSTANCE.handleAction(action, view));
                break;
            case -1:
                ViewGroup.LayoutParams params = helper.itemView.getLayoutParams();
                // The count is taken as dp and converted to pixels on each bind, replacing
                // whatever height a recycled spacer had.
                params.height = DensityUtils.dpToPx(helper.itemView.getContext(), ((CountItem) item).getCount());
                break;
            case 5:
                helper.setText(R.id.tv_spacing, ((SpancingTagItem) item).getSpancingName());
                break;
            default:
                break;
        }
    }

    /** Redraws the items shown, e.g. after their counts changed. */
    public void refreshItems() {
        notifyDataSetChanged();
    }
}
