/*
 * Binds the set-mail layout. Seven view ids plus the root go into an eight-slot array, and the
 * seven views are cast and passed to ClearEditBaseBinding, which keeps the clearEditText and
 * mBtnOk views as its public emailInput and saveButton fields. The root ConstraintLayout is kept
 * here. No variables are bound, so the dirty flag only marks that a binding pass is pending.
 */
package ltd.deepblue.eip.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Guideline;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;

import com.qmuiteam.qmui.widget.QMUITopBar;

import ltd.deepblue.eip.view.ClearEditText;
import ltd.deepblue.eip.view.NoPaddingTextView;
import ltd.deepblue.wallet.R;

public class SetMailBinding extends ClearEditBaseBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final ConstraintLayout rootLayout;
    /**
     * Read and written under this object's lock in executeBindings, hasPendingBindings and
     * invalidateAll.
     */
    private long mDirtyFlags = -1;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.topbar, 1);
        sViewsWithIds.put(R.id.guideLineStart, 2);
        sViewsWithIds.put(R.id.guideLineEnd, 3);
        sViewsWithIds.put(R.id.lableSetMail, 4);
        sViewsWithIds.put(R.id.clearEditText, 5);
        sViewsWithIds.put(R.id.ViewSecureMail, 6);
        sViewsWithIds.put(R.id.mBtnOk, 7);
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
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

    public SetMailBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 is slot 0 for the root plus the seven ids registered above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, includes, sViewsWithIds));
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    private SetMailBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 5 (clearEditText) becomes emailInput and slot 7 (mBtnOk) becomes saveButton in the
        // base class. The other slots fill the remaining parameters, each matching the parameter
        // of the same name.
        super(bindingComponent, root, 0
                , (View) bindings[6]
                , (ClearEditText) bindings[5]
                , (Guideline) bindings[3]
                , (Guideline) bindings[2]
                , (NoPaddingTextView) bindings[4]
                , (Button) bindings[7]
                , (QMUITopBar) bindings[1]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        // The root layout's tag is cleared once mapping is done; setRootTag then stores this
        // binding on root.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // rebind dirty flags
        invalidateAll();
    }
}
