/*
 * Binds the views of a ConstraintLayout-rooted screen into the fields of ImportInvoiceBaseBinding.
 * The public constructor has ViewDataBinding.mapBindings fill a ten-slot array from the root view:
 * slot 0 is the root layout, slot 1 is a LinearLayout, and slots 2 to 9 are the views whose ids
 * are listed in viewsWithIds. The private constructor casts each slot and hands it to the
 * superclass. One dirty bit, read and written under the binding's own lock, ties together
 * hasPendingBindings, invalidateAll and executeBindings.
 */
package ltd.deepblue.eip.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import ltd.deepblue.wallet.R;

public class ImportInvoiceBinding extends ImportInvoiceBaseBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewsWithIds;
    /**
     * Starts with every bit set (-1L), so hasPendingBindings is true even before the first
     * invalidateAll; invalidateAll narrows it to 0x1 and executeBindings clears it to 0.
     */
    private long dirtyFlags = -1L;
    @NonNull
    private final android.support.constraint.ConstraintLayout rootLayout;

    static {
        includedLayouts = null;
        // Each value is an index into the array mapBindings returns and must agree with the cast
        // in the private constructor; for example, R.id.cp_import_invoice lands in slot 9 and is
        // cast to CircleProgressButton, so a mismatched view type throws ClassCastException.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.view_horizontal_line, 2);
        viewsWithIds.put(R.id.topbar, 3);
        viewsWithIds.put(R.id.mSwipeRefreshLayout, 4);
        viewsWithIds.put(R.id.mRecyclerView, 5);
        viewsWithIds.put(R.id.iv_icon, 6);
        viewsWithIds.put(R.id.tv_import_lasttime, 7);
        viewsWithIds.put(R.id.btn_import_mail_invoice, 8);
        viewsWithIds.put(R.id.cp_import_invoice, 9);
    }

    public ImportInvoiceBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10,
                includedLayouts, viewsWithIds));
    }
    private ImportInvoiceBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[8]
                , (ltd.deepblue.eip.view.circularProgressButton.CircleProgressButton) bindings[9]
                , (android.widget.ImageView) bindings[6]
                , (android.widget.LinearLayout) bindings[1]
                , (android.support.v7.widget.RecyclerView) bindings[5]
                , (android.support.v4.widget.SwipeRefreshLayout) bindings[4]
                , (com.qmuiteam.qmui.widget.QMUITopBar) bindings[3]
                , (android.widget.TextView) bindings[7]
                , (android.view.View) bindings[2]
                );
        // Clears the view's tag once the binding holds the view, as is done for the root layout
        // just below.
        this.btnMenu.setTag(null);
        this.rootLayout = (android.support.constraint.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Stores this binding as the root view's tag so the binding can later be looked up from
        // that view.
        setRootTag(root);
        // Runs last, after every field is assigned, so the first scheduled executeBindings sees a
        // fully built binding.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // With nothing else to evaluate, running the bindings only resets the flag, which ends
            // the pending state.
            this.dirtyFlags = 0;
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        // Called outside the lock; it schedules executeBindings instead of running it inline.
        requestRebind();
    }

}
