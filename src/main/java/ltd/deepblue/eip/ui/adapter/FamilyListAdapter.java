/*
 * Binds family members into list rows: nickname, phone number and a rounded avatar loaded from
 * PictureIcon, with the status label shown only when JoinStatus is 1.
 */
package ltd.deepblue.eip.ui.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import ltd.deepblue.eip.http.model.FamilyMember;
import ltd.deepblue.eip.utils.glide.ImageLoader;
import ltd.deepblue.wallet.R;

public class FamilyListAdapter extends BaseQuickAdapter<FamilyMember, BaseViewHolder> {

    public FamilyListAdapter(@Nullable List<FamilyMember> data) {
        super(R.layout.eip_family_list_recyclerview, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FamilyMember item) {
        // name
        helper.setText(R.id.txt_userName, item.NickName);
        // icon
        ImageLoader.loadUrlRounded((ImageView) helper.getView(R.id.img_userIcon), item.PictureIcon, 180);
        // phone number
        helper.setText(R.id.txt_userPhoneNumber, item.MobilePhone);
        // status flag
        if (item.JoinStatus == 1) {
            // setVisible switches between visible and invisible, so the label keeps its space in
            // every row and the row layout does not shift.
            helper.setVisible(R.id.txt_status, true);
        } else {
            helper.setVisible(R.id.txt_status, false);
        }
    }
}
