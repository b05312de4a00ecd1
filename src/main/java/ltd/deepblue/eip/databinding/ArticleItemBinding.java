/*
 * Binds the article item layout. The static table tells mapBindings which array slot holds each
 * view found by ID, and the public constructor maps the inflated tree into a seven-slot array. The
 * private constructor casts the slots into the base class, clears the outer frame's tag, tags the
 * root with this binding and marks it dirty. A single long flag goes to 1 on invalidateAll and to
 * 0 in executeBindings, and hasPendingBindings reports whether it is nonzero.
 */
package ltd.deepblue.eip.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import ltd.deepblue.wallet.R;

public class ArticleItemBinding extends ArticleItemBaseBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.root, 1);
        sViewsWithIds.put(R.id.userHead, 2);
        sViewsWithIds.put(R.id.tvTitle, 3);
        sViewsWithIds.put(R.id.tvReadCount, 4);
        sViewsWithIds.put(R.id.mIv_label, 5);
        sViewsWithIds.put(R.id.v_divide_line, 6);
    }

    /**
     * Starts nonzero, so hasPendingBindings is true even before the constructor's invalidateAll
     * sets it to 1.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final FrameLayout frame;

    public ArticleItemBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven is the slot count: index 0 for the frame plus the six IDs mapped to 1 through 6.
        // An index at or past the count would not fit the array.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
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
        // Requested after the synchronized block ends, so the lock guards only the flag.
        requestRebind();
    }

    private ArticleItemBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[5]
                , (android.support.constraint.ConstraintLayout) bindings[1]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[3]
                , (android.widget.ImageView) bindings[2]
                , (android.view.View) bindings[6]
        );
        this.frame = (FrameLayout) bindings[0];
        this.frame.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
