/*
 * Concrete binding for the refreshable list layout, whose root is a LinearLayout. mapBindings
 * fills five slots from the view tree, and the private constructor passes slots 1 to 4 to
 * AbstractRefreshListBinding and keeps slot 0. The dirty flags follow a fixed cycle: -1 at
 * creation, 1 after invalidateAll, and 0 after executeBindings.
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
import android.widget.Button;
import android.widget.LinearLayout;

import com.qmuiteam.qmui.widget.QMUITopBar;

import ltd.deepblue.wallet.R;

public class RefreshListBinding extends AbstractRefreshListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.topbar, 1);
        sViewsWithIds.put(R.id.mSwipeRefreshLayout, 2);
        sViewsWithIds.put(R.id.mRecyclerView, 3);
        // mBtnNext in slot 4 is cast to Button and reaches the superclass as btnConfirm.
        sViewsWithIds.put(R.id.mBtnNext, 4);
    }

    @NonNull
    private final LinearLayout rootLayout;

    private long dirtyFlags = -1;

    public RefreshListBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private RefreshListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (Button) bindings[4], (RecyclerView) bindings[3]
                , (SwipeRefreshLayout) bindings[2], (QMUITopBar) bindings[1]
        );
        // Slot 0 is cast to LinearLayout, so the layout's root must be a LinearLayout.
        rootLayout = (LinearLayout) bindings[0];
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
            // True at creation (-1) and after invalidateAll (1); false once executeBindings sets
            // 0.
            return dirtyFlags != 0;
        }
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }
}
