/*
 * Binding for the home layout, built on HomeTopBinding. A static table maps eleven view ids to
 * slots 2–12, mapBindings fills a 13-slot array, and the private constructor passes twelve of
 * those slots to the base constructor. Slot 1 has no entry in the id table; the constructor casts
 * it to AliTopBarView and later reaches it as topBar. Dirty-flag handling follows one pattern:
 * invalidateAll sets the flag to 1 and requests a rebind, executeBindings clears it, and
 * hasPendingBindings checks it.
 */
package ltd.deepblue.eip.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import ltd.deepblue.eip.ui.fragment.main.home.view.AliHeaderView;
import ltd.deepblue.eip.ui.fragment.main.home.view.AliQuickStartView;
import ltd.deepblue.eip.ui.fragment.main.home.view.AliTopBarView;
import ltd.deepblue.wallet.R;

public class HomeBinding extends HomeTopBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Numbering starts at 2, since slot 0 is the root FrameLayout and slot 1 is the top bar
        // view.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.mQuickTopbar, 2);
        sViewsWithIds.put(R.id.mSarchTopbar, 3);
        sViewsWithIds.put(R.id.mSwipeRefreshLayout, 4);
        sViewsWithIds.put(R.id.mAlipayHeader, 5);
        sViewsWithIds.put(R.id.alipay_snap, 6);
        sViewsWithIds.put(R.id.mBtnBigScan, 7);
        sViewsWithIds.put(R.id.mBtnBigInvoiceTitle, 8);
        sViewsWithIds.put(R.id.mBtnBigReceiveInvoice, 9);
        sViewsWithIds.put(R.id.mBtnBigWxInvoice, 10);
        sViewsWithIds.put(R.id.mAlipayGridMenu, 11);
        sViewsWithIds.put(R.id.mMainRecyclerView, 12);
    }

    /**
     * Starts at -1L so hasPendingBindings reports true straight after construction.
     */
    private long mDirtyFlags = -1L;

    @NonNull
    private final FrameLayout mRoot;

    public HomeBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 covers the root, slot 1 and the eleven id-mapped views, so index 12
        // (mMainRecyclerView) is the last slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private HomeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Twelve views are passed positionally, starting with the slot-1 AliTopBarView. The order
        // follows the base constructor's parameters, not the slot numbers; for example, slot 11
        // comes before slot 5.
        super(bindingComponent, root, 0, (AliTopBarView) bindings[1], (AliQuickStartView) bindings[6], (RecyclerView) bindings[11], (AliHeaderView) bindings[5], (LinearLayout) bindings[8], (LinearLayout) bindings[9], (LinearLayout) bindings[7], (LinearLayout) bindings[10], (RecyclerView) bindings[12], (View) bindings[2], (View) bindings[3], (SwipeRefreshLayout) bindings[4]);
        // topBar is inherited from HomeTopBinding. It must be non-null once the super call
        // returns, or this line throws.
        this.topBar.setTag(null);
        this.mRoot = (FrameLayout) bindings[0];
        this.mRoot.setTag(null);
        setRootTag(root);
        // Sets the flag to 1 and requests the first rebind.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        // Clearing the flag is the whole binding pass, because the layout binds no expressions.
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Both -1 and 1 count as pending.
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The flag is set under the lock, and requestRebind is called after the lock is
            // released.
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }
}
