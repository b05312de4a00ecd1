/*
 * Binds a FrameLayout holding a RecyclerView, built on RecyclerFrameBinding rather than the base
 * used by RecyclerListBinding. mapBindings puts the RecyclerView in slot 1 by ID and the frame in
 * slot 0, and the private constructor passes both to the base class. It then clears the frame's
 * tag, tags the root with this binding and marks it dirty. executeBindings does nothing except
 * reset the flag that hasPendingBindings reads.
 */
package ltd.deepblue.eip.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import ltd.deepblue.wallet.R;

public class RecyclerPanelBinding extends RecyclerFrameBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.mRecyclerView, 1);
    }

    /**
     * All bits are set, so the binding reads dirty until the constructor calls invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public RecyclerPanelBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: 0 for the frame, 1 for mRecyclerView as listed in sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        // requestRebind is called after the lock is released.
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    private RecyclerPanelBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base takes the RecyclerView first and the frame second, so slot 1 precedes slot 0
        // here. Swapping them would fail the casts.
        super(bindingComponent, root, 0
                , (android.support.v7.widget.RecyclerView) bindings[1]
                , (android.widget.FrameLayout) bindings[0]
        );
        this.frame.setTag(null);
        setRootTag(root);
        // Called last, after the tags are set, so the pending rebind starts from a fully
        // constructed binding.
        invalidateAll();
    }
}
