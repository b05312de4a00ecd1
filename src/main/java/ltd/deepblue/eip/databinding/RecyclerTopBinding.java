/*
 * Binds a LinearLayout that holds a top bar and a RecyclerView to RecyclerTopBase. mapBindings
 * fills a three-slot array: the root at 0, topbar at 1 and recyclerView at 2. The private
 * constructor casts these and passes them up, then clears the root tag and schedules a rebind.
 */
package ltd.deepblue.eip.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.qmuiteam.qmui.widget.QMUITopBar;

import ltd.deepblue.wallet.R;

public class RecyclerTopBinding extends RecyclerTopBase {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;


    private long mDirtyFlags = -1L;


    @NonNull
    private final LinearLayout mRoot;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.topbar, 1);
        sViewsWithIds.put(R.id.recyclerView, 2);
    }


    public RecyclerTopBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 3, sIncludes, sViewsWithIds));
    }

    @Override
    protected void executeBindings() {
        // No variables exist, so a rebind does nothing but clear the flag, under the lock.
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        // Asks the library to schedule executeBindings, which clears the flag set above.
        requestRebind();
    }

    private RecyclerTopBinding(android.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Slot 2 is the list and slot 1 the top bar, matching the base constructor's parameter
        // order.
        super(bindingComponent, view, 0, (RecyclerView) bindings[2], (QMUITopBar) bindings[1]);
        this.mRoot = (LinearLayout) bindings[0];
        this.mRoot.setTag(null);

        setRootTag(view);
        invalidateAll();
    }
}
