/*
 * Binds a layout holding a single RecyclerView inside a FrameLayout root, with no bound variables.
 * The public constructor maps two slots. The private constructor passes the RecyclerView (slot 1)
 * and root (slot 0) to the base. Dirty flags under this object's monitor drive invalidateAll,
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

public class RecyclerContainerBinding extends RecyclerContainerBindingBase {

    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * -1 marks all bits dirty, so pending is true until the first execution.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the RecyclerView has a slot here (1). The root fills slot 0.
        sViewsWithIds.put(R.id.mRecyclerView, 1);
    }

    public RecyclerContainerBinding(@Nullable DataBindingComponent component, @NonNull View view) {
        // Two slots: the root plus one mapped id.
        this(component, view, mapBindings(component, view, 2, sIncludes, sViewsWithIds));
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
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
            this.mDirtyFlags = 1L;
        }
        // Requested after the lock is dropped.
        requestRebind();
    }

    private RecyclerContainerBinding(DataBindingComponent component, View root, Object[] bindings) {
        // A root that is not a FrameLayout, or a slot-1 view that is not a RecyclerView, throws
        // ClassCastException here.
        super(component, root, 0
                , (RecyclerView) bindings[1]
                , (FrameLayout) bindings[0]
        );
        // Clears the root's tag before recording this binding on it. invalidateAll runs last.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

}
