package ltd.deepblue.eip.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

/** Binding of item_recyclerview_invoice_group_month, which maps no views and binds nothing by expression. */
public class ItemRecyclerviewInvoiceGroupMonthBinding extends ViewDataBinding {
    public ItemRecyclerviewInvoiceGroupMonthBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        root.setTag(null);
        setRootTag(root);
    }
}
