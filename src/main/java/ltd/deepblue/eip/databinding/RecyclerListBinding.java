/*
 * Binds a FrameLayout that wraps a RecyclerView, on top of RecyclerFrameBaseBinding. The
 * RecyclerView is found by ID into slot 1 and the frame sits in slot 0. The private constructor
 * passes both up, clears the frame's tag, tags the root with this binding and calls invalidateAll.
 * The dirty flag is the only state, and executeBindings zeroes it without touching any view.
 */
package ltd.deepblue.eip.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import ltd.deepblue.wallet.R;

public class RecyclerListBinding extends RecyclerFrameBaseBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.mRecyclerView, 1);
    }

    /**
     * All bits are set, so hasPendingBindings is true before the first invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public RecyclerListBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: 0 for the frame and 1 for mRecyclerView. An ID mapped to 2 or higher would
        // not fit the array.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    @Override
    protected void executeBindings() {
        // Cleared under the same lock that hasPendingBindings reads under.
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
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        // Requested after the lock is released; the flag it set stays 1 until executeBindings
        // runs.
        requestRebind();
    }

    private RecyclerListBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.support.v7.widget.RecyclerView) bindings[1]
                , (android.widget.FrameLayout) bindings[0]
        );
        this.frame.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
