package ltd.deepblue.eip.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

/** Binding of activity_scanned_invoice_details, the layout of the screen that takes ScannedInvoiceDetailsBinding. */
public class ActivityScannedInvoiceDetailsBinding extends ScannedInvoiceDetailsBinding {
    public ActivityScannedInvoiceDetailsBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
