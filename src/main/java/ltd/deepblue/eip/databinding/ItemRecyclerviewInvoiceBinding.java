package ltd.deepblue.eip.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

/** Binding of item_recyclerview_invoice, which maps no views and binds nothing by expression. */
public class ItemRecyclerviewInvoiceBinding extends ViewDataBinding {
    public ItemRecyclerviewInvoiceBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        root.setTag(null);
        setRootTag(root);
    }
}
