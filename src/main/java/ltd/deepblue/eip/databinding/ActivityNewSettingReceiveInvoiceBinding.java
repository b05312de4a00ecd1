/*
 * Exposes the single RecyclerView of an inflated layout as a final field. mapBindings fills a
 * two-slot array from sViewsWithIds, and the private constructor casts slot 1.
 */
package ltd.deepblue.eip.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;

import ltd.deepblue.eip.R;

/** Binding of activity_new_setting_receive_invoice: 1 views by id, nothing bound by expression. */
public class ActivityNewSettingReceiveInvoiceBinding extends ViewDataBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.recyclerView, 1);
    }

    public final RecyclerView recyclerView;

    public ActivityNewSettingReceiveInvoiceBinding(DataBindingComponent bindingComponent, View root) {
        // Two slots: index 0 stays empty and index 1 holds the list.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }

    private ActivityNewSettingReceiveInvoiceBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // This stays null if no view with that id is in the tree.
        this.recyclerView = (RecyclerView) bindings[1];
        root.setTag(null);
        setRootTag(root);
    }
}
