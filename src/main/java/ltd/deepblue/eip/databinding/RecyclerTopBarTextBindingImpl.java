/*
 * Binding for a list screen with a top bar and two text views. mapBindings fills a five-slot
 * array. The constructor passes the list, top bar, txt_add and txt_exit views to
 * TopBarRecyclerBaseBinding in that order, and keeps slot 0 as the root LinearLayout. As in the
 * other bindings here, the flag is pending from construction and after invalidateAll, and
 * executeBindings clears it because no variables are bound.
 */
package ltd.deepblue.eip.databinding;

import android.databinding.DataBindingComponent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qmuiteam.qmui.widget.QMUITopBar;

import ltd.deepblue.wallet.R;

public class RecyclerTopBarTextBindingImpl extends TopBarRecyclerBaseBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.topbar, 1);
        sViewsWithIds.put(R.id.recyclerView, 2);
        sViewsWithIds.put(R.id.txt_add, 3);
        sViewsWithIds.put(R.id.txt_exit, 4);
    }

    @NonNull
    private final LinearLayout mRootView;
    private long mDirtyFlags = -1;

    public RecyclerTopBarTextBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 5 is the highest slot, 4, plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private RecyclerTopBarTextBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passed in parent order: slot 2 list, slot 1 top bar, slot 3 txt_add, slot 4 txt_exit.
        super(bindingComponent, root, 0,
                (RecyclerView) bindings[2],
                (QMUITopBar) bindings[1],
                (TextView) bindings[3],
                (TextView) bindings[4]
        );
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
            // Reports true from construction until executeBindings resets the flag to 0.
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
