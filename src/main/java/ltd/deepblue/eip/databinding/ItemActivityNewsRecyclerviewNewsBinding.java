package ltd.deepblue.eip.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

/** Binding of item_activity_news_recyclerview_news, which maps no views and binds nothing by expression. */
public class ItemActivityNewsRecyclerviewNewsBinding extends ViewDataBinding {
    public ItemActivityNewsRecyclerviewNewsBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        root.setTag(null);
        setRootTag(root);
    }
}
