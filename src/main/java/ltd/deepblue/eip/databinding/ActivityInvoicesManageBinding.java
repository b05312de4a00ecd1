package ltd.deepblue.eip.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

/** Binding of activity_invoices_manage, the layout of the screen that takes InvoiceManageBinding. */
public class ActivityInvoicesManageBinding extends InvoiceManageBinding {
    public ActivityInvoicesManageBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
