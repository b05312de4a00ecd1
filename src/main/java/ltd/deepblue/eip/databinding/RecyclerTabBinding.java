/*
 * Binds a tab page layout of a FrameLayout around a RecyclerView, on RecyclerTabBaseBinding. The
 * RecyclerView is mapped by ID into slot 1 and the frame occupies slot 0. The private constructor
 * casts and forwards both, clears the frame's tag, tags the root with this binding and calls
 * invalidateAll. executeBindings only resets the dirty flag.
 */
package ltd.deepblue.eip.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import ltd.deepblue.wallet.R;

public class RecyclerTabBinding extends RecyclerTabBaseBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.mRecyclerView, 1);
    }

    /**
     * A nonzero start keeps hasPendingBindings true until invalidateAll sets the flag to 1.
     */
    private long mDirtyFlags = -1L;

    public RecyclerTabBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: 0 for the frame and 1 for mRecyclerView.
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
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        // Runs after the lock is released, so the flag is already 1 when the rebind is requested.
        requestRebind();
    }

    private RecyclerTabBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passing 0 observable fields means ViewDataBinding registers no listeners on bound
        // objects.
        super(bindingComponent, root, 0
                , (android.support.v7.widget.RecyclerView) bindings[1]
                , (android.widget.FrameLayout) bindings[0]
        );
        this.frame.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
