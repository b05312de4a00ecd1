/*
 * Concrete binding for the invoice title list layout. mapBindings fills five slots from the view
 * tree, and the private constructor passes slots 1 to 4 to the superclass and keeps slot 0 as the
 * root ConstraintLayout. dirtyFlags records a pending rebind between invalidateAll and
 * executeBindings.
 */
package ltd.deepblue.eip.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.qmuiteam.qmui.widget.QMUITopBar;

import ltd.deepblue.wallet.R;

public class InvoiceTitleListBinding extends AbstractInvoiceTitleListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.topbar, 1);
        sViewsWithIds.put(R.id.swipeLayout, 2);
        sViewsWithIds.put(R.id.rv_list, 3);
        sViewsWithIds.put(R.id.btn_add_invoice_title, 4);
    }

    @NonNull
    private final ConstraintLayout rootLayout;

    private long dirtyFlags = -1;

    public InvoiceTitleListBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: the root in slot 0, plus the four ids from the table.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private InvoiceTitleListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 4, the view with id btn_add_invoice_title, is cast to LinearLayout and becomes
        // listLayout, so that view must be a LinearLayout in the layout. swipeLayout becomes
        // refreshLayout, and rv_list becomes recyclerView.
        super(bindingComponent, root, 0, (LinearLayout) bindings[4], (RecyclerView) bindings[3]
                , (SwipeRefreshLayout) bindings[2], (QMUITopBar) bindings[1]
        );
        rootLayout = (ConstraintLayout) bindings[0];
        rootLayout.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Only the pending state is reset; no views are updated.
            this.dirtyFlags = 0;
        }
    }
}
