package ltd.deepblue.eip.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

/** Binding of item_fragment_home_recyclerview_picture_picture, which maps no views and binds nothing by expression. */
public class ItemFragmentHomeRecyclerviewPicturePictureBinding extends ViewDataBinding {
    public ItemFragmentHomeRecyclerviewPicturePictureBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        root.setTag(null);
        setRootTag(root);
    }
}
