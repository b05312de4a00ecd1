/*
 * Binds action buttons with a name and an image. Each tap goes through a
 * LoginRequiredClickListener, which logs an analytics event and passes the item to
 * InvoiceListHelper.handleAction.
 */
package ltd.deepblue.eip.ui.adapter.RecyclerView;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

import ltd.deepblue.eip.http.model.config.UIActionItem;
import ltd.deepblue.eip.util.LoginRequiredClickListener;
import ltd.deepblue.eip.utils.glide.ImageLoader;
import ltd.deepblue.wallet.R;

public class FocusButtonGroupAdapter extends BaseQuickAdapter<UIActionItem, BaseViewHolder> {

    /**
     * Assigned by callers. The event label joins it to the item name with a hyphen, so an unset
     * value gives "null-" followed by the name.
     */
    public String pageName;

    public FocusButtonGroupAdapter(@Nullable List<UIActionItem> data) {
        super(R.layout.item_fragment_home_recyclerview_focus_button_group_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, UIActionItem item) {

        helper.setText(R.id.mTextView, item.Name);

        ImageView mImageView = helper.getView(R.id.mImageView);
        ImageLoader.loadUrl(mImageView, item.Image);

        // Unlike the grid adapter that takes moment items, taps here use a
        // LoginRequiredClickListener's onLoggedInClick instead of a plain click listener.
        helper.itemView.setOnClickListener(new LoginRequiredClickListener() {
            @Override
            public void onLoggedInClick(View v) {

                MobclickAgent.onEvent(v.getContext(), "click", pageName+"-"+item.Name);
                InvoiceListHelper.INSTANCE.handleAction(item,v);

            }
        });
    }
}
