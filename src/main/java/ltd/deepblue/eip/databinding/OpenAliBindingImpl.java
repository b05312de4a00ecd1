/*
 * Binds a layout with a ConstraintLayout root, a top bar and a button to OpenAliBinding; no data
 * values are bound. mapBindings fills a three-slot array that the private constructor casts into
 * the base constructor's arguments, and mDirtyFlags, guarded by a lock on this, tracks whether a
 * bind is pending.
 */
package ltd.deepblue.eip.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;

import com.qmuiteam.qmui.widget.QMUITopBar;

import ltd.deepblue.wallet.R;

public class OpenAliBindingImpl extends OpenAliBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root, so the two ids take slots 1 and 2: bindings[2] becomes openAliButton
        // and bindings[1] topBar.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.topbar, 1);
        sViewsWithIds.put(R.id.btnOpenAli, 2);
    }

    // views

    @NonNull
    private final ConstraintLayout rootLayout;

    /**
     * -1 has every bit set, so the binding counts as dirty until executeBindings clears it.
     */
    private long mDirtyFlags = -1L;

    public OpenAliBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 is the root slot plus the two mapped ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }


    @Override
    protected void executeBindings() {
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


    private OpenAliBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings
            ) {
        super(bindingComponent, root, 0
            , (Button) bindings[2]
            , (QMUITopBar) bindings[1]
            );
        // Clears the root's tag and stores this binding on root; invalidateAll then marks it dirty
        // and schedules the first bind.
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

}
