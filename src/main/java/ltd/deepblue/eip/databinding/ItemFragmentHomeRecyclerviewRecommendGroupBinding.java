package ltd.deepblue.eip.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

/** Binding of item_fragment_home_recyclerview_recommend_group, which maps no views and binds nothing by expression. */
public class ItemFragmentHomeRecyclerviewRecommendGroupBinding extends ViewDataBinding {
    public ItemFragmentHomeRecyclerviewRecommendGroupBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        root.setTag(null);
        setRootTag(root);
    }
}
