/*
 * Binds ImageItems to thumbnail rows of a RecyclerView and marks one row by giving its thumbnail a
 * different background drawable.
 */
package ltd.deepblue.eip.ui.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import ltd.deepblue.eip.ui.adapter.Entity.Picture.ImageItem;
import ltd.deepblue.eip.utils.glide.ImageLoader;
import ltd.deepblue.wallet.R;

public class SelectPicturePreViewBottomAdapter extends BaseQuickAdapter<ImageItem, BaseViewHolder> {

    /**
     * Defaults to 0, so the first position is highlighted until setSelectedPosition is called.
     */
    private int selectedPosition;

    public SelectPicturePreViewBottomAdapter(@Nullable List<ImageItem> data) {
        super(R.layout.eip_recycler_select_preview_item, data);
    }

    /**
     * Only stores the index; visible rows show the change only after the caller notifies the
     * adapter.
     */
    public void setSelectedPosition(int position) {
        selectedPosition = position;
    }

    @Override
    protected void convert(BaseViewHolder helper, ImageItem item) {
        ImageView thumbnail = helper.getView(R.id.img_thumbnail);
        ImageLoader.loadUrl(thumbnail,item.getPath());
        // Both branches set a background because a recycled holder may still have the highlight
        // from a previous row.
        if (helper.getAdapterPosition() == selectedPosition) {
            thumbnail.setBackgroundResource(R.drawable.eip_bg_select_bottom_recycler_item);
        } else {
            thumbnail.setBackgroundResource(R.drawable.eip_bg_select_bottom_recycler_item_null);
        }
    }
}
