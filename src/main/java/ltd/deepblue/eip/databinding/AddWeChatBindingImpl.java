/*
 * Ties a layout with a ConstraintLayout root to the view fields of ConstraintTopBarBinding; no
 * data values are bound. The public constructor has ViewDataBinding.mapBindings walk the root's
 * view tree into a seven-slot array, and the private constructor casts those slots into the
 * superclass constructor's arguments. invalidateAll, executeBindings and hasPendingBindings share
 * mDirtyFlags, each under a lock on this: invalidateAll marks it and requests a rebind,
 * executeBindings clears it, and hasPendingBindings reads it.
 */
package ltd.deepblue.eip.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.qmuiteam.qmui.widget.QMUITopBar;

import ltd.deepblue.wallet.R;

public class AddWeChatBindingImpl extends ConstraintTopBarBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its slot in the bindings array, with slot 0 kept for the root. For
        // example R.id.textView goes to slot 4, which the private constructor passes on as
        // textView.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.topbar, 1);
        sViewsWithIds.put(R.id.layout_weChat, 2);
        sViewsWithIds.put(R.id.imageView3, 3);
        sViewsWithIds.put(R.id.textView, 4);
        sViewsWithIds.put(R.id.layout_add, 5);
        sViewsWithIds.put(R.id.imageView4, 6);
    }

    // views

    @NonNull
    private final ConstraintLayout rootLayout;

    /**
     * Starts at -1, with all bits set, so hasPendingBindings reports true until executeBindings
     * sets it to 0.
     */
    private long mDirtyFlags = -1L;

    public AddWeChatBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }


    @Override
    protected void executeBindings() {
        // Sets nothing on the views; clearing the flags is its only effect, after which
        // hasPendingBindings returns false.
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
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }


    private AddWeChatBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings
            ) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[3]
            , (ImageView) bindings[6]
            , (ConstraintLayout) bindings[5]
            , (ConstraintLayout) bindings[2]
            , (TextView) bindings[4]
            , (QMUITopBar) bindings[1]
            );
        // Slot 0 is the root; its tag is cleared and this binding is stored on root before
        // invalidateAll schedules the first bind.
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

}
