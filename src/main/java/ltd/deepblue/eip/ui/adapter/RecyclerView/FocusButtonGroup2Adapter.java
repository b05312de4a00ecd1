/*
 * Binds a list of action buttons, each with a name and an image. Each tap logs an analytics event
 * and passes the item to InvoiceListHelper.handleAction. The moment items given to the constructor
 * are forwarded only when the tapped item has ActionType 2 and the code taxMoment.
 */
package ltd.deepblue.eip.ui.adapter.RecyclerView;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

import ltd.deepblue.eip.http.model.config.MomentItem;
import ltd.deepblue.eip.http.model.config.UIActionItem;
import ltd.deepblue.eip.utils.glide.ImageLoader;
import ltd.deepblue.wallet.R;

public class FocusButtonGroup2Adapter extends BaseQuickAdapter<UIActionItem, BaseViewHolder> {

    /**
     * Set by callers and used as the event label prefix. If it is left unset, string concatenation
     * makes the label start with "null-".
     */
    public String pageName;
    private List<MomentItem> momentItems;

    public FocusButtonGroup2Adapter(@Nullable List<UIActionItem> data, List<MomentItem> finalMomentItems) {
        super(R.layout.item_fragment_home_recyclerview_focus_button_group2_item, data);
        momentItems = finalMomentItems;
    }

    @Override
    protected void convert(BaseViewHolder helper, UIActionItem item) {

        helper.setText(R.id.mTextView, item.Name);

        ImageView mImageView = helper.getView(R.id.mImageView);
        ImageLoader.loadUrl(mImageView, item.Image);

        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                MobclickAgent.onEvent(v.getContext(), "click", pageName+"-"+item.Name);

                //taxMoment:纳税圈
                if(item.ActionType==2 && "taxMoment".equals(item.Code)) {
                    Postcard navigationRequest = ARouter.getInstance().build("/App/Family/TaxMomentActivity");
                    navigationRequest.withObject("momentItems", momentItems);
                    navigationRequest.navigation();
                }
                InvoiceListHelper.INSTANCE.handleAction(item,v);
            }
        });

    }

}
