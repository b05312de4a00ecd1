/*
 * Gives typed access to two buttons of an inflated layout, looked up by id once. mapBindings fills
 * a three-slot array through sViewsWithIds, and the private constructor casts slots 1 and 2.
 */
package ltd.deepblue.eip.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;

import ltd.deepblue.eip.R;

/** Binding of activity_logoff_confirm: 2 views by id, nothing bound by expression. */
public class ActivityLogoffConfirmBinding extends ViewDataBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.safeSettingButton, 1);
        sViewsWithIds.put(R.id.cancelButton, 2);
    }

    public final Button safeSettingButton;
    public final Button cancelButton;

    public ActivityLogoffConfirmBinding(DataBindingComponent bindingComponent, View root) {
        // Index 0 of the three-slot array is reserved and never read here.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private ActivityLogoffConfirmBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // Both ids must name Button views, or the casts throw ClassCastException.
        this.safeSettingButton = (Button) bindings[1];
        this.cancelButton = (Button) bindings[2];
        root.setTag(null);
        setRootTag(root);
    }
}
