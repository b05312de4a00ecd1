/*
 * Binds a selection screen's views, rooted at a ConstraintLayout, into InvoiceSelectBaseBinding.
 * mapBindings fills a thirteen-slot array with the root layout in slot 0, a LinearLayout in slot 1
 * and the views listed in viewsWithIds in slots 2 to 12. The private constructor casts those slots
 * in the order the superclass constructor expects. One dirty bit, accessed under the binding's
 * lock, controls hasPendingBindings, invalidateAll and executeBindings.
 */
package ltd.deepblue.eip.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import ltd.deepblue.wallet.R;

public class InvoiceSelectBinding extends InvoiceSelectBaseBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewsWithIds;
    /**
     * Begins at -1L (every bit set), so hasPendingBindings is true from creation; invalidateAll
     * changes it to 0x1 and executeBindings to 0.
     */
    private long dirtyFlags = -1L;
    @NonNull
    private final android.support.constraint.ConstraintLayout rootLayout;

    static {
        includedLayouts = null;
        // Values are indices into the bindings array; for example, R.id.btnOk maps to 12 and is
        // cast to TextView as the third view argument passed to the superclass.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.view_horizontal_line, 2);
        viewsWithIds.put(R.id.topbar, 3);
        viewsWithIds.put(R.id.cl_all_select, 4);
        viewsWithIds.put(R.id.btn_all_select, 5);
        viewsWithIds.put(R.id.tv_all_select, 6);
        viewsWithIds.put(R.id.tv_select_sum, 7);
        viewsWithIds.put(R.id.mRecyclerView, 8);
        viewsWithIds.put(R.id.btn_select, 9);
        viewsWithIds.put(R.id.btn_no_select, 10);
        viewsWithIds.put(R.id.tvMoney, 11);
        viewsWithIds.put(R.id.btnOk, 12);
    }

    public InvoiceSelectBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 13 covers indices 0 to 12; adding an id with index 13 or more would also
        // require raising this number.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13,
                includedLayouts, viewsWithIds));
    }
    private InvoiceSelectBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Cast order follows the superclass parameters, not the index order: slot 5
        // (btn_all_select) comes first, then slot 10, slot 12 and slot 9.
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[5]
                , (android.widget.ImageView) bindings[10]
                , (android.widget.TextView) bindings[12]
                , (android.widget.ImageView) bindings[9]
                , (android.support.constraint.ConstraintLayout) bindings[4]
                , (android.widget.LinearLayout) bindings[1]
                , (android.support.v7.widget.RecyclerView) bindings[8]
                , (com.qmuiteam.qmui.widget.QMUITopBar) bindings[3]
                , (android.widget.TextView) bindings[6]
                , (android.widget.TextView) bindings[11]
                , (android.widget.TextView) bindings[7]
                , (android.view.View) bindings[2]
                );
        // Clears the tag on bottomLayout, the view taken from slot 1, as is also done for the root
        // layout.
        this.bottomLayout.setTag(null);
        this.rootLayout = (android.support.constraint.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Stores this binding on the root view's tag so it can be fetched from that view.
        setRootTag(root);
        // Placed after every assignment, so the scheduled first pass of executeBindings sees a
        // complete binding.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Executing the bindings only clears the flag; no view is touched.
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
        // Called after the lock is released; it asks for executeBindings to run later rather than
        // now.
        requestRebind();
    }

}
