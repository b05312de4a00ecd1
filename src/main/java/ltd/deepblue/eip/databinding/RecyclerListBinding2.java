/*
 * Binds a layout of one RecyclerView in a FrameLayout root, with no bound variables, on top of
 * RecyclerListBindingBase. Two slots come from mapBindings, and the private constructor casts them
 * in base parameter order. Dirty flags guarded by this object's monitor drive invalidateAll,
 * executeBindings and hasPendingBindings.
 */
package ltd.deepblue.eip.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import ltd.deepblue.wallet.R;

public class RecyclerListBinding2 extends RecyclerListBindingBase {

    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * All bits set at start, so the binding reports pending work before its first execution.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.mRecyclerView, 1);
    }

    public RecyclerListBinding2(@Nullable DataBindingComponent component, @NonNull View view) {
        // Two slots: the root at 0 and the RecyclerView at 1.
        this(component, view, mapBindings(component, view, 2, sIncludes, sViewsWithIds));
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        // Scheduled after releasing the lock.
        requestRebind();
    }

    private RecyclerListBinding2(DataBindingComponent component, View root, Object[] bindings) {
        // Slot 1 goes in as the RecyclerView and slot 0 as the FrameLayout root. A mismatched
        // layout type throws ClassCastException.
        super(component, root, 0, (RecyclerView) bindings[1], (FrameLayout) bindings[0]);
        // The base set rootLayout during super, so it can be read here. Tag clearing, root
        // tagging, then invalidation is the required order.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

}
