/*
 * Binding for a manufacturer list layout, built on ManufacturerListBaseBinding. Three ids map to
 * slots 1–3, mapBindings fills a 4-slot array, and the private constructor casts the top bar,
 * no-data layout and recycler into the base constructor. A lock-guarded dirty flag is the only
 * state: invalidateAll sets it, executeBindings clears it, and hasPendingBindings reads it.
 */
package ltd.deepblue.eip.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.qmuiteam.qmui.widget.QMUITopBar;

import ltd.deepblue.wallet.R;

public class ManufacturerListBinding extends ManufacturerListBaseBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slot 0 is the root ConstraintLayout, so ids take slots 1 to 3.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.topbar, 1);
        sViewsWithIds.put(R.id.ll_no_data, 2);
        sViewsWithIds.put(R.id.rv_manufacturers_list, 3);
    }

    /**
     * -1L makes a new binding report pending bindings until its first executeBindings.
     */
    private long mDirtyFlags = -1L;

    @NonNull
    private final ConstraintLayout mRoot;

    public ManufacturerListBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 slots: the root plus three mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ManufacturerListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base receives the no-data LinearLayout (slot 2), then the RecyclerView (slot 3),
        // then the top bar (slot 1).
        super(bindingComponent, root, 0, (LinearLayout) bindings[2], (RecyclerView) bindings[3], (QMUITopBar) bindings[1]);
        this.mRoot = (ConstraintLayout) bindings[0];
        this.mRoot.setTag(null);
        setRootTag(root);
        // Schedules the first binding pass.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        // Nothing to bind, so the pass only resets the flag to 0.
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True for -1 at construction or 1 after invalidateAll.
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // requestRebind is called outside the lock, after the flag is already set.
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }
}
