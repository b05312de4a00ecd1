package ltd.deepblue.eip.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

/** Binding of item_recyclerview_print_list, which maps no views and binds nothing by expression. */
public class ItemRecyclerviewPrintListBinding extends ViewDataBinding {
    public ItemRecyclerviewPrintListBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        root.setTag(null);
        setRootTag(root);
    }
}
