/*
 * Captures the progress bar and two text views of an inflated layout as typed final fields.
 * mapBindings fills a four-slot array from the view tree through sViewsWithIds, and the private
 * constructor casts slots 1 to 3; slot 0 stays unused.
 */
package ltd.deepblue.eip.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;
import ltd.deepblue.eip.view.circularProgress.CircularProgressBar;

import ltd.deepblue.wallet.R;

/** Binding of activity_invoice_grabing: 3 views by id, nothing bound by expression. */
public class ActivityInvoiceGrabingBinding extends ViewDataBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.progressBar, 1);
        sViewsWithIds.put(R.id.statusText, 2);
        sViewsWithIds.put(R.id.tipText, 3);
    }

    public final CircularProgressBar progressBar;
    public final TextView statusText;
    public final TextView tipText;

    public ActivityInvoiceGrabingBinding(DataBindingComponent bindingComponent, View root) {
        // Passing 4 gives room for indices 0 to 3, so an id added at slot 4 needs this raised to
        // 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private ActivityInvoiceGrabingBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // If the view under this id is not a CircularProgressBar, this cast throws
        // ClassCastException.
        this.progressBar = (CircularProgressBar) bindings[1];
        this.statusText = (TextView) bindings[2];
        this.tipText = (TextView) bindings[3];
        root.setTag(null);
        setRootTag(root);
    }
}
