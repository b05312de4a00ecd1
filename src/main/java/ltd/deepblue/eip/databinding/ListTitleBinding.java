/*
 * Binds a layout whose root LinearLayout holds a top bar, a text view and a RecyclerView, and
 * passes those views to ListTopBarBase. The public constructor gathers the views into an array
 * through mapBindings. The private constructor casts the slots, clears the root's tag, ties the
 * binding to the view and marks it dirty. With no variables to bind, executeBindings only resets
 * the dirty flag.
 */
package ltd.deepblue.eip.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qmuiteam.qmui.widget.QMUITopBar;

import ltd.deepblue.wallet.R;

public class ListTitleBinding extends ListTopBarBase {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Starts at -1, with every bit set, so hasPendingBindings reports true until the first
     * executeBindings; it is only touched under this object's lock.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final LinearLayout mRoot;

    static {
        sIncludes = null;
        // Maps view ids to array slots; slot 0 is the root, which has no entry here.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.topbar, 1);
        sViewsWithIds.put(R.id.txt1, 2);
        sViewsWithIds.put(R.id.recyclerView, 3);
    }

    public ListTitleBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View view) {
        // 4 is the array size: the root at 0 plus the three ids at 1 to 3.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 4, sIncludes, sViewsWithIds));
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    private ListTitleBinding(android.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The casts follow the base constructor's parameter order, not slot order: bindings[3] is
        // the list and bindings[2] the text view.
        super(bindingComponent, view, 0, (RecyclerView) bindings[3], (QMUITopBar) bindings[1], (TextView) bindings[2]);
        this.mRoot = (LinearLayout) bindings[0];
        this.mRoot.setTag(null);

        setRootTag(view);
        invalidateAll();
    }
}
