/*
 * Gives the validate screen typed access to two buttons and a text view, found once by id when the
 * binding is built. The public constructor maps the tree into a four-slot array, and the private
 * one casts slots 1 to 3 into final fields.
 */
package ltd.deepblue.eip.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import ltd.deepblue.eip.R;

/** Binding of activity_invoice_validate: 3 views by id, nothing bound by expression. */
public class ActivityInvoiceValidateBinding extends ViewDataBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.btnScan, 1);
        sViewsWithIds.put(R.id.tvNoScan, 2);
        sViewsWithIds.put(R.id.btnRetry, 3);
    }

    public final Button btnScan;
    public final TextView tvNoScan;
    public final Button btnRetry;

    public ActivityInvoiceValidateBinding(DataBindingComponent bindingComponent, View root) {
        // The array length 4 is the largest slot in sViewsWithIds plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private ActivityInvoiceValidateBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.btnScan = (Button) bindings[1];
        this.tvNoScan = (TextView) bindings[2];
        this.btnRetry = (Button) bindings[3];
        // The root's tag is cleared first, and then setRootTag stores this binding on the root so
        // it can be found from that view later.
        root.setTag(null);
        setRootTag(root);
    }
}
