package ltd.deepblue.eip.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

/** Binding of fragment_revice_invoice, which maps no views and binds nothing by expression. */
public class FragmentReviceInvoiceBinding extends FamilyInvoiceBinding {
    public FragmentReviceInvoiceBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        root.setTag(null);
        setRootTag(root);
    }
}
