/*
 * Binds a layout with a RelativeLayout root and five views with ids to the fields of
 * MailboxListBinding; no data values are bound. mapBindings fills a six-slot array, the private
 * constructor casts the slots into the base constructor's arguments, and invalidateAll,
 * executeBindings and hasPendingBindings then share mDirtyFlags under a lock on this.
 */
package ltd.deepblue.eip.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qmuiteam.qmui.widget.QMUITopBar;

import ltd.deepblue.wallet.R;

public class MailboxListBindingImpl extends MailboxListBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root. R.id.ll_agreement is slot 4 and R.id.ll_safe_tips slot 2, so the
        // private constructor passes bindings[4] as agreementLayout ahead of bindings[2] as
        // safeTipsLayout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.topbar, 1);
        sViewsWithIds.put(R.id.ll_safe_tips, 2);
        sViewsWithIds.put(R.id.rv_mailbox_list, 3);
        sViewsWithIds.put(R.id.ll_agreement, 4);
        sViewsWithIds.put(R.id.tv_agreement, 5);
    }

    // views

    @NonNull
    private final RelativeLayout rootLayout;

    /**
     * Nonzero means pending. executeBindings resets it to 0 and invalidateAll sets it to 1.
     */
    private long mDirtyFlags = -1L;

    public MailboxListBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }


    @Override
    protected void executeBindings() {
        // Sets nothing on the views; clearing the flags is its only effect.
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


    private MailboxListBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings
            ) {
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[4]
            , (LinearLayout) bindings[2]
            , (RecyclerView) bindings[3]
            , (QMUITopBar) bindings[1]
            , (TextView) bindings[5]
            );
        // The root must be a RelativeLayout or this cast throws; its tag is cleared and this
        // binding stored on root before invalidateAll schedules the first bind.
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

}
