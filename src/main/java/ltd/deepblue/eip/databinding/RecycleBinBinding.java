package ltd.deepblue.eip.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import ltd.deepblue.wallet.R;

/**
 * Binds a list screen rooted at a ConstraintLayout into RecycleBinBaseBinding. mapBindings fills a
 * ten-slot array with the root in slot 0, a LinearLayout in slot 1 and the views listed in
 * viewsWithIds in slots 2 to 9. The private constructor casts these slots, slot 9 to
 * InvoiceRecycleBinMenuView, in the superclass's parameter order. One dirty bit, guarded by the
 * binding's lock, is shared by hasPendingBindings, invalidateAll and executeBindings.
 */
public class RecycleBinBinding extends RecycleBinBaseBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewsWithIds;
    /**
     * -1L sets every bit, so bindings are pending from creation; invalidateAll then sets 0x1 and
     * executeBindings resets it to 0.
     */
    private long dirtyFlags = -1L;
    @NonNull
    private final android.support.constraint.ConstraintLayout rootLayout;

    static {
        includedLayouts = null;
        // Same ids and indices as InvoiceMenuBinding2, but here slot 9 must hold an
        // InvoiceRecycleBinMenuView, or the cast in the private constructor fails.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.view_horizontal_line, 2);
        viewsWithIds.put(R.id.topbar, 3);
        viewsWithIds.put(R.id.cl_all_select, 4);
        viewsWithIds.put(R.id.btn_all_select, 5);
        viewsWithIds.put(R.id.tv_all_select, 6);
        viewsWithIds.put(R.id.tv_select_sum, 7);
        viewsWithIds.put(R.id.RecyclerView, 8);
        viewsWithIds.put(R.id.layout_BottomNavigationMenuView, 9);
    }

    public RecycleBinBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The length 10 gives indices 0 to 9; any new id index must stay below it unless this
        // count is raised.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10,
                includedLayouts, viewsWithIds));
    }
    private RecycleBinBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.support.v7.widget.RecyclerView) bindings[8]
                , (android.widget.ImageView) bindings[5]
                , (android.support.constraint.ConstraintLayout) bindings[4]
                , (ltd.deepblue.eip.view.bottomNavigatorView.InvoiceRecycleBinMenuView) bindings[9]
                , (android.widget.LinearLayout) bindings[1]
                , (com.qmuiteam.qmui.widget.QMUITopBar) bindings[3]
                , (android.widget.TextView) bindings[6]
                , (android.widget.TextView) bindings[7]
                , (android.view.View) bindings[2]
                );
        // Clears the tag on bottomLayout (slot 1) after it has been stored, matching the root
        // layout below.
        this.bottomLayout.setTag(null);
        this.rootLayout = (android.support.constraint.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Puts this binding on the root view's tag so it can be retrieved from the root.
        setRootTag(root);
        // Last step of construction, so the first scheduled executeBindings sees every field
        // already set.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Executing the bindings only ends the pending state by zeroing the flag.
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
        // Invoked after the lock is released; it schedules a later executeBindings rather than
        // binding inline.
        requestRebind();
    }

}
