package ltd.deepblue.eip.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

/** Binding of item_fragment_home_recyclerview_banner, which maps no views and binds nothing by expression. */
public class ItemFragmentHomeRecyclerviewBannerBinding extends ViewDataBinding {
    public ItemFragmentHomeRecyclerviewBannerBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        root.setTag(null);
        setRootTag(root);
    }
}
