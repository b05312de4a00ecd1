/*
 * Binds a list layout with a top bar and a pull-to-refresh container. Three view ids get slots 1
 * to 3, with the root LinearLayout in slot 0. The private constructor hands the cast views to
 * SwipeListBaseBinding as list, refresh layout and top bar. No variables are bound, so dirtyFlags
 * only flags a pending rebind.
 */
package ltd.deepblue.eip.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import ltd.deepblue.wallet.R;

public class SwipeRecyclerBinding2 extends SwipeListBaseBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewIds;
    static {
        // Slot 3 holds the RecyclerView and slot 2 the SwipeRefreshLayout; the constructor reads
        // them in that reverse order.
        viewIds = new SparseIntArray();
        viewIds.put(R.id.topbar, 1);
        viewIds.put(R.id.mSwipeRefreshLayout, 2);
        viewIds.put(R.id.mRecyclerView, 3);
    }

    @NonNull
    private final LinearLayout rootLayout;

    private long dirtyFlags = -1;

    public SwipeRecyclerBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 slots: three mapped ids plus the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includes, viewIds));
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Only clears the flag, since there are no expressions to apply.
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Marks one pending rebind, which stays visible through hasPendingBindings until
                // executeBindings resets it to 0.
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    private SwipeRecyclerBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.support.v7.widget.RecyclerView) bindings[3]
                , (android.support.v4.widget.SwipeRefreshLayout) bindings[2]
                , (com.qmuiteam.qmui.widget.QMUITopBar) bindings[1]
                );
        // Clearing the root's tag, tagging the root with this binding and invalidating all happen
        // after the super call has received the views.
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

}
