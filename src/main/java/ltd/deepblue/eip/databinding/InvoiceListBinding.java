/*
 * Concrete binding for a list layout: a SwipeRefreshLayout and a RecyclerView under a LinearLayout
 * root, with no bound variables. mapBindings fills a 3-slot array, with the root at 0, the refresh
 * layout at 1 and the list at 2. The private constructor hands slots 2 and 1 to
 * RefreshListBaseBinding, which takes the recycler first and the refresh layout second.
 */
package ltd.deepblue.eip.databinding;

import android.databinding.DataBindingComponent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import ltd.deepblue.wallet.R;

public class InvoiceListBinding extends RefreshListBaseBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // These indexes decide the casts in the private constructor. Swapping them would cast a
        // RecyclerView to SwipeRefreshLayout and throw ClassCastException.
        sViewsWithIds.put(R.id.mSwipeRefreshLayout, 1);
        sViewsWithIds.put(R.id.mInvoicesRecyclerView, 2);
    }
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final LinearLayout rootLayout;

    public InvoiceListBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 3 covers the root plus the two id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private InvoiceListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 local fields, so the binding tracks no observable properties.
        super(bindingComponent, root, 0
            , (RecyclerView) bindings[2]
            , (SwipeRefreshLayout) bindings[1]
        );
        // The cast to LinearLayout only succeeds if the layout's root element is a LinearLayout.
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Invalidate all
        invalidateAll();
    }
    // Nothing is bound; only clears the dirty flags.
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0L;
        }
    }

    // Reports whether bindings are still dirty.
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    // Marks the bindings dirty and requests a rebind.
    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
}
