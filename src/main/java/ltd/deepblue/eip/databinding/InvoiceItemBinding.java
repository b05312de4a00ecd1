/*
 * Binds an invoice list item. Twelve views are found by ID into slots 2 through 13, while slots 0
 * and 1, the outer FrameLayout and the ConstraintLayout, have no entry in the ID table. The
 * private constructor casts all fourteen slots into the base class, clears the tags on those two
 * containers, tags the root with this binding and calls invalidateAll. executeBindings only resets
 * the dirty flag, so no view content is set by this class.
 */
package ltd.deepblue.eip.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import ltd.deepblue.wallet.R;

public class InvoiceItemBinding extends InvoiceBaseBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.view_horizontal_line, 2);
        sViewsWithIds.put(R.id.statGuidelin, 3);
        sViewsWithIds.put(R.id.endGuidelin, 4);
        sViewsWithIds.put(R.id.tv_updatetime, 5);
        sViewsWithIds.put(R.id.tv_name, 6);
        sViewsWithIds.put(R.id.iv_invoice_validate, 7);
        sViewsWithIds.put(R.id.iv_not_complete, 8);
        sViewsWithIds.put(R.id.tv_invoice_status, 9);
        sViewsWithIds.put(R.id.tv_money, 10);
        sViewsWithIds.put(R.id.tv_open_time, 11);
        sViewsWithIds.put(R.id.view_divide, 12);
        sViewsWithIds.put(R.id.tv_drawer, 13);
    }

    /**
     * All bits are set, so the binding reads dirty until the constructor calls invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public InvoiceItemBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Fourteen is the slot count: 0 and 1 for the two containers plus 2 through 13 from the
        // table. A smaller count would leave no room for the highest indexes.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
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
            // Any nonzero value counts as pending, including the starting -1 as well as 1.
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
        // Scheduled outside the synchronized block, so the lock is not held while the rebind is
        // requested.
        requestRebind();
    }

    private InvoiceItemBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's parameter order, not slot numbers. For example,
        // the first one, endGuidelin, comes from slot 4 because R.id.endGuidelin maps to 4 above.
        super(bindingComponent, root, 0
                , (android.support.constraint.Guideline) bindings[4]
                , (android.widget.ImageView) bindings[7]
                , (android.widget.ImageView) bindings[8]
                , (android.widget.FrameLayout) bindings[0]
                , (android.support.constraint.ConstraintLayout) bindings[1]
                , (android.support.constraint.Guideline) bindings[3]
                , (android.widget.TextView) bindings[13]
                , (android.widget.TextView) bindings[9]
                , (android.widget.TextView) bindings[10]
                , (android.widget.TextView) bindings[6]
                , (android.widget.TextView) bindings[11]
                , (android.widget.TextView) bindings[5]
                , (android.view.View) bindings[12]
                , (android.view.View) bindings[2]
        );
        this.frame.setTag(null);
        this.constraint.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
