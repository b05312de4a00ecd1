/*
 * Binds a layout with a ConstraintLayout root and six views with ids to the fields of
 * InvoiceUpdateBinding; no data values are bound. mapBindings fills a seven-slot array from the
 * view tree, which the private constructor casts into the base constructor's arguments before
 * marking the binding dirty. mDirtyFlags is shared by invalidateAll, executeBindings and
 * hasPendingBindings, each under a lock on this.
 */
package ltd.deepblue.eip.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.qmuiteam.qmui.widget.QMUITopBar;

import ltd.deepblue.wallet.R;

public class InvoiceUpdateBindingImpl extends InvoiceUpdateBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root; for example R.id.mRecyclerView is slot 5 and R.id.mWebView slot 6,
        // so bindings[5] and bindings[6] become invoiceRecycler and invoiceWebView.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.topbar, 1);
        sViewsWithIds.put(R.id.cl_invoice_update_tips, 2);
        sViewsWithIds.put(R.id.iv_update_icon, 3);
        sViewsWithIds.put(R.id.tv_update_invoice_count, 4);
        sViewsWithIds.put(R.id.mRecyclerView, 5);
        sViewsWithIds.put(R.id.mWebView, 6);
    }

    // views

    @NonNull
    private final ConstraintLayout rootLayout;

    /**
     * Nonzero means a bind is pending: -1 makes a new binding dirty, invalidateAll sets 1 and
     * executeBindings sets 0.
     */
    private long mDirtyFlags = -1L;

    public InvoiceUpdateBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }


    @Override
    protected void executeBindings() {
        // Sets nothing on the views; clearing the flags is its only effect.
        synchronized (this) {
            mDirtyFlags = 0L;
        }
        // batch finished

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


    private InvoiceUpdateBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings
            ) {
        super(bindingComponent, root, 0
            , (ConstraintLayout) bindings[2]
            , (ImageView) bindings[3]
            , (RecyclerView) bindings[5]
            , (WebView) bindings[6]
            , (QMUITopBar) bindings[1]
            , (TextView) bindings[4]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

}
