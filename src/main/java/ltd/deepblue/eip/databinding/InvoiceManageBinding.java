/*
 * Gives typed access to the drawer layout of the invoice manage screen, the only view its table
 * maps. mapBindings fills a two-slot array, and the private constructor casts slot 1 to
 * DrawerLayout and attaches the binding to the root.
 */
package ltd.deepblue.eip.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.support.v4.widget.DrawerLayout;
import android.view.View;

import ltd.deepblue.wallet.R;

/** Binding of activity_invoices_manage: 1 views by id, nothing bound by expression. */
public class InvoiceManageBinding extends ViewDataBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.drawerLayout, 1);
    }

    public final DrawerLayout drawerLayout;

    public InvoiceManageBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }

    private InvoiceManageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // If drawerLayout is missing from the inflated tree, the slot and the field are null. A
        // view of another class at that id throws here.
        this.drawerLayout = (DrawerLayout) bindings[1];
        root.setTag(null);
        setRootTag(root);
    }
}
