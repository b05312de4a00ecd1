/*
 * Exposes a linear layout container and a confirm button from an inflated layout as final fields.
 * mapBindings places each view in the slot that sViewsWithIds gives its id, and the private
 * constructor casts slots 1 and 2.
 */
package ltd.deepblue.eip.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import ltd.deepblue.eip.R;

/** Binding of activity_invoice_validate_detail: 2 views by id, nothing bound by expression. */
public class ActivityInvoiceValidateDetailBinding extends ViewDataBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.container, 1);
        sViewsWithIds.put(R.id.btnConfirm, 2);
    }

    public final LinearLayout container;
    public final Button btnConfirm;

    public ActivityInvoiceValidateDetailBinding(DataBindingComponent bindingComponent, View root) {
        // Three slots: index 0 is left empty, and 1 and 2 hold the mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private ActivityInvoiceValidateDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // If no view with this id exists in the tree, the slot stays null, and so does the field.
        this.container = (LinearLayout) bindings[1];
        this.btnConfirm = (Button) bindings[2];
        root.setTag(null);
        setRootTag(root);
    }
}
