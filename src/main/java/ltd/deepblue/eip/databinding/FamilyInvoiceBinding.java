package ltd.deepblue.eip.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;

/** Base of the binding FamilyInvoiceFragment and ReceiveInvoiceFragment takes; the layout's binding maps no views it uses. */
public abstract class FamilyInvoiceBinding extends ViewDataBinding {
    protected FamilyInvoiceBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
