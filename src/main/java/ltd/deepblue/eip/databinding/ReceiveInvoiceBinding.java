/*
 * Binding for the receive-invoice layout, built on ReceiveInvoiceBaseBinding. Eight ids map to
 * slots 1–8, mapBindings fills a 9-slot array, and the private constructor casts the slots into
 * the base's eight view parameters, which decide what the public fields hold. The only state is a
 * lock-guarded dirty flag: set by invalidateAll, cleared by executeBindings and read by
 * hasPendingBindings.
 */
package ltd.deepblue.eip.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qmuiteam.qmui.widget.QMUITopBar;

import ltd.deepblue.wallet.R;

public class ReceiveInvoiceBinding extends ReceiveInvoiceBaseBinding {

    /**
     * Passed to mapBindings as its included-layouts argument; null means this layout has no
     * included layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sViewsWithIdsIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slot 0 is the root LinearLayout, and the eight ids fill slots 1 to 8.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.topbar, 1);
        sViewsWithIds.put(R.id.mTvLableTips, 2);
        sViewsWithIds.put(R.id.rlReceive, 3);
        sViewsWithIds.put(R.id.ivRight, 4);
        sViewsWithIds.put(R.id.tvRight, 5);
        sViewsWithIds.put(R.id.mTvLableThirdReceiveInvoice, 6);
        sViewsWithIds.put(R.id.llReceiveInvoiceAccept, 7);
        sViewsWithIds.put(R.id.mRecyclerView, 8);
    }

    /**
     * -1L keeps the binding pending until the first executeBindings.
     */
    private long mDirtyFlags = -1L;

    @NonNull
    private final LinearLayout mRoot;

    public ReceiveInvoiceBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 slots: the root plus eight ids, up to index 8 (mRecyclerView).
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sViewsWithIdsIncludes, sViewsWithIds));
    }

    private ReceiveInvoiceBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order matches ReceiveInvoiceBaseBinding's parameters. So tvRight (slot 5) arrives
        // last and becomes lastDaysText, and mRecyclerView (slot 8) becomes recyclerView.
        super(bindingComponent, root, 0, (ImageView) bindings[4], (LinearLayout) bindings[7], (RecyclerView) bindings[8], (TextView) bindings[6], (TextView) bindings[2], (RelativeLayout) bindings[3], (QMUITopBar) bindings[1], (TextView) bindings[5]);
        this.mRoot = (LinearLayout) bindings[0];
        this.mRoot.setTag(null);
        setRootTag(root);
        // Sets the flag and requests the first binding pass.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        // The pass only resets the flag, because nothing is bound into the views.
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True for the initial -1 or for the 1 written by invalidateAll.
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // requestRebind runs after the lock is released.
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }
}
