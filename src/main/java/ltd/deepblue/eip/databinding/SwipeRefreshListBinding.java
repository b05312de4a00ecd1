/*
 * Fills SwipeRecyclerBaseBinding from an inflated list layout. mapBindings gathers the root, top
 * bar, SwipeRefreshLayout and RecyclerView into a four-slot array. The private constructor casts
 * slots 1 to 3 into the base constructor, and the dirty flag tracks whether a rebind is pending.
 * There are no bound variables, so executeBindings just clears the flag.
 */
package ltd.deepblue.eip.databinding;

import android.databinding.DataBindingComponent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;

import com.qmuiteam.qmui.widget.QMUITopBar;

import ltd.deepblue.wallet.R;

/**
 * 列表
 */
public class SwipeRefreshListBinding extends SwipeRecyclerBaseBinding {
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private long mDirtyFlags = -1;
    @NonNull
    private final ConstraintLayout rootLayout;

    public SwipeRefreshListBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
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
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    private SwipeRefreshListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 3 (mRecyclerView) is passed first and slot 1 (topbar) last, following the base
        // parameter order rather than the id table order.
        super(bindingComponent, root, 0, (RecyclerView) bindings[3],
                (SwipeRefreshLayout) bindings[2],
                (QMUITopBar) bindings[1]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Sets the dirty flag to 1 and requests a rebind, so hasPendingBindings stays true until
        // executeBindings runs.
        invalidateAll();
    }

    static {
        sViewsWithIds.put(R.id.topbar, 1);
        sViewsWithIds.put(R.id.mSwipeRefreshLayout, 2);
        sViewsWithIds.put(R.id.mRecyclerView, 3);
    }
}
