/*
 * Shows each UserMedalModel as a row with its Name and an icon loaded from its Icon URL through
 * ImageLoader.
 */
package ltd.deepblue.eip.ui.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import ltd.deepblue.eip.http.model.tasks.UserMedalModel;
import ltd.deepblue.eip.utils.glide.ImageLoader;
import ltd.deepblue.wallet.R;

public class MedalAdapter extends BaseQuickAdapter<UserMedalModel, BaseViewHolder> {
    public MedalAdapter(@Nullable List<UserMedalModel> data) {
        // Every row uses the item_task_medal layout; the given list becomes the adapter's data.
        super(R.layout.item_task_medal, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, UserMedalModel item) {
        helper.setText(R.id.txt_medalName, item.Name);
        ImageLoader.loadUrl((ImageView) helper.getView(R.id.img_medal), item.Icon);
    }
}
