/*
 * Concrete binding for a layout with a top bar above a list. mapBindings fills a three-slot array,
 * the constructor hands slots 2 and 1 to the parent, and slot 0 is kept as the root LinearLayout.
 * The dirty flag is pending from construction and after invalidateAll, and executeBindings clears
 * it without binding any variables.
 */
package ltd.deepblue.eip.databinding;

import android.databinding.DataBindingComponent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.qmuiteam.qmui.widget.QMUITopBar;

import ltd.deepblue.wallet.R;

public class RecyclerTopBarBindingImpl2 extends RecyclerTopBarBinding2 {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.topbar, 1);
        sViewsWithIds.put(R.id.RecyclerView, 2);
    }

    @NonNull
    private final LinearLayout mRootView;
    private long mDirtyFlags = -1;

    public RecyclerTopBarBindingImpl2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 3 covers slots 0 to 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private RecyclerTopBarBindingImpl2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent takes the list first and the top bar second, so slot 2 is passed before slot
        // 1.
        super(bindingComponent, root, 0
                , (RecyclerView) bindings[2]
                , (QMUITopBar) bindings[1]
        );
        // The cast requires the layout's root to be a LinearLayout.
        this.mRootView = (LinearLayout) bindings[0];
        this.mRootView.setTag(null);
        setRootTag(root);
        // rebind dirty flags
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

}
