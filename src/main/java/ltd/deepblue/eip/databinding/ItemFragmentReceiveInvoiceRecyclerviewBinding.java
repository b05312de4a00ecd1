package ltd.deepblue.eip.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

/** Binding of item_fragment_receive_invoice_recyclerview, which maps no views and binds nothing by expression. */
public class ItemFragmentReceiveInvoiceRecyclerviewBinding extends ViewDataBinding {
    public ItemFragmentReceiveInvoiceRecyclerviewBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        root.setTag(null);
        setRootTag(root);
    }
}
