/*
 * Binds the status list layout. Four view ids get slots 1 to 4, and mapBindings fills an array of
 * five with the root LinearLayout in slot 0. The private constructor casts slots 4, 3, 2 and 1
 * into StatusRecyclerBaseBinding's cancel, list, status and top bar parameters. dirtyFlags starts
 * out pending and is cleared by executeBindings, which binds nothing.
 */
package ltd.deepblue.eip.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import ltd.deepblue.wallet.R;

public class StatusRecyclerBinding extends StatusRecyclerBaseBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewIds;
    static {
        viewIds = new SparseIntArray();
        viewIds.put(R.id.topbar, 1);
        viewIds.put(R.id.mTvStatus, 2);
        viewIds.put(R.id.mRecyclerView, 3);
        viewIds.put(R.id.mBtnCancel, 4);
    }

    @NonNull
    private final LinearLayout rootLayout;

    /**
     * Any nonzero value means pending. -1 covers the span before invalidateAll sets it to 1.
     */
    private long dirtyFlags = -1;

    public StatusRecyclerBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 = four mapped ids plus the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, includes, viewIds));
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Nothing to apply to the views, so a bind only resets the flag.
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Setting 1 before requestRebind means hasPendingBindings returns true until the
                // scheduled executeBindings runs.
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    private StatusRecyclerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[4]
                , (android.support.v7.widget.RecyclerView) bindings[3]
                , (android.widget.TextView) bindings[2]
                , (com.qmuiteam.qmui.widget.QMUITopBar) bindings[1]
                );
        // The root is read from slot 0 and cast to LinearLayout, so the layout's root must be one.
        // Its tag is cleared, it is linked to this binding, and the first bind is requested.
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

}
