/*
 * Binds the auth setting layout. mapBindings locates its single view that has an id, and the
 * constructor keeps it as a final field.
 */
package ltd.deepblue.eip.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;

import ltd.deepblue.eip.R;

/** Binding of activity_auth_setting: 1 views by id, nothing bound by expression. */
public class ActivityAuthSettingBinding extends ViewDataBinding {
    /**
     * Maps each view id to its slot in the bindings array. Slot 0 is left for the root.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.recyclerView, 1);
    }

    public final RecyclerView recyclerView;

    public ActivityAuthSettingBinding(DataBindingComponent bindingComponent, View root) {
        // The array has 2 slots: slot 0 for the root and slot 1 for the recycler view. The null
        // means there are no included layouts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }

    private ActivityAuthSettingBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.recyclerView = (RecyclerView) bindings[1];
        // Clears the root's tag, then setRootTag attaches this binding to the root view.
        root.setTag(null);
        setRootTag(root);
    }
}
