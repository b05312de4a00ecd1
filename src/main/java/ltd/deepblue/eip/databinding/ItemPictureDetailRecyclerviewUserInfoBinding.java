package ltd.deepblue.eip.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

/** Binding of item_picture_detail_recyclerview_user_info, which maps no views and binds nothing by expression. */
public class ItemPictureDetailRecyclerviewUserInfoBinding extends ViewDataBinding {
    public ItemPictureDetailRecyclerviewUserInfoBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        root.setTag(null);
        setRootTag(root);
    }
}
