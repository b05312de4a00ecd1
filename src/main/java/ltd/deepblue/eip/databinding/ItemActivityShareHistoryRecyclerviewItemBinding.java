package ltd.deepblue.eip.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

/** Binding of item_activity_share_history_recyclerview_item, which maps no views and binds nothing by expression. */
public class ItemActivityShareHistoryRecyclerviewItemBinding extends ViewDataBinding {
    public ItemActivityShareHistoryRecyclerviewItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        root.setTag(null);
        setRootTag(root);
    }
}
