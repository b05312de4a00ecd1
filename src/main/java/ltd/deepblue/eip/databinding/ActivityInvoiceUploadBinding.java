package ltd.deepblue.eip.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

/** Binding of activity_invoice_upload, which maps no views and binds nothing by expression. */
public class ActivityInvoiceUploadBinding extends ViewDataBinding {
    public ActivityInvoiceUploadBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        root.setTag(null);
        setRootTag(root);
    }
}
