/*
 * Binds a layout with a LinearLayout root, a top bar and a RecyclerView to the fields of
 * RecyclerTopBarBinding; no data values are bound. The public constructor has mapBindings fill a
 * three-slot array, and the private constructor casts its slots into the base constructor's
 * arguments and marks the binding dirty.
 */
package ltd.deepblue.eip.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.qmuiteam.qmui.widget.QMUITopBar;

import ltd.deepblue.wallet.R;

public class RecyclerTopBarBindingImpl extends RecyclerTopBarBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root; R.id.topbar is slot 1 and R.id.recyclerView slot 2, and the private
        // constructor passes bindings[2] then bindings[1] because the base constructor takes
        // recyclerView before topBar.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.topbar, 1);
        sViewsWithIds.put(R.id.recyclerView, 2);
    }

    // views

    @NonNull
    private final LinearLayout rootLayout;

    /**
     * Begins at -1, so a fresh binding reads as dirty. invalidateAll then sets it to 1 and
     * executeBindings sets it to 0.
     */
    private long mDirtyFlags = -1L;

    public RecyclerTopBarBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }


    @Override
    protected void executeBindings() {
        // Sets nothing on the views; clearing the flags is its only effect, so hasPendingBindings
        // then returns false.
        synchronized (this) {
            mDirtyFlags = 0L;
        }
        // batch finished

    }




    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        // Set under the lock, before requestRebind is called outside it.
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }


    private RecyclerTopBarBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings
            ) {
        super(bindingComponent, root, 0
            , (RecyclerView) bindings[2]
            , (QMUITopBar) bindings[1]
            );
        // The root must be a LinearLayout or this cast throws; the binding is then stored on root
        // before invalidateAll.
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

}
