/*
 * Binds a layout holding an image view and a LimitScrollerView. mapBindings puts them in slots 1
 * and 2 by ID, with the LinearLayout in slot 0. The private constructor hands them to the base
 * class, clears the layout's tag, tags the root with this binding and calls invalidateAll.
 * executeBindings sets no view values; it only marks the binding clean.
 */
package ltd.deepblue.eip.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import ltd.deepblue.wallet.R;

public class LimitScrollBinding extends LimitScrollBaseBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.imageView, 1);
        sViewsWithIds.put(R.id.limitScroll, 2);
    }

    /**
     * All bits are set, so hasPendingBindings reports dirty until the constructor calls
     * invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public LimitScrollBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: 0 for the layout and 1 and 2 from sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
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
        // Scheduled after the lock is dropped, so the synchronized block guards only the flag.
        requestRebind();
    }

    private LimitScrollBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[1]
                , (ltd.deepblue.eip.view.LimitScrollerView) bindings[2]
                , (android.widget.LinearLayout) bindings[0]
        );
        this.layout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
