package ltd.deepblue.eip.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

/** Binding of fragment_invoice_folder, the layout of the screen that takes InvoiceFolderBinding. */
public class FragmentInvoiceFolderBinding extends InvoiceFolderBinding {
    public FragmentInvoiceFolderBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
