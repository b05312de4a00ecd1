/*
 * Binds the set secure mail layout. Twelve view ids plus the root fill a thirteen-slot array via
 * mapBindings; the twelve views are cast and passed to SecureMailBaseBinding, and the root
 * ConstraintLayout is kept here and tagged with this binding. No variables are bound, so
 * executeBindings only clears the dirty flag. invalidateAll sets that flag and requestRebind
 * schedules the pass.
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
import android.widget.ImageView;
import android.widget.TextView;

import com.qmuiteam.qmui.widget.QMUITopBar;

import ltd.deepblue.eip.view.ClearEditText;
import ltd.deepblue.eip.view.NoPaddingTextView;
import ltd.deepblue.wallet.R;

public class SetSecureMailBinding extends SecureMailBaseBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final ConstraintLayout rootLayout;
    /**
     * Nonzero means a pass is pending: both -1 at creation and 1 after invalidateAll count as
     * pending.
     */
    private long mDirtyFlags = -1;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.topbar, 1);
        sViewsWithIds.put(R.id.guideLineStart, 2);
        sViewsWithIds.put(R.id.guideLineEnd, 3);
        sViewsWithIds.put(R.id.ivIcon, 4);
        sViewsWithIds.put(R.id.lableYourEmail, 5);
        sViewsWithIds.put(R.id.tvYourEmail, 6);
        sViewsWithIds.put(R.id.lableSetSecureMailBox, 7);
        sViewsWithIds.put(R.id.mEtSecureMail, 8);
        sViewsWithIds.put(R.id.viewYourMail, 9);
        sViewsWithIds.put(R.id.ViewSecureMail, 10);
        sViewsWithIds.put(R.id.mBtnOk, 11);
        sViewsWithIds.put(R.id.tvTips, 12);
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

    public SetSecureMailBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 is the root slot plus the twelve ids registered above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, includes, sViewsWithIds));
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        // requestRebind queues executePendingBindings, which reaches executeBindings and resets
        // the flag to 0.
        requestRebind();
    }

    private SetSecureMailBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments are in SecureMailBaseBinding's parameter order: slot 10 (ViewSecureMail)
        // first, slot 8 (mEtSecureMail) cast to ClearEditText eighth, and slot 9 (viewYourMail)
        // last. Slots 5, 7 and 12 must hold NoPaddingTextView views, or the cast throws
        // ClassCastException.
        super(bindingComponent, root, 0
                , (View) bindings[10]
                , (Guideline) bindings[3]
                , (Guideline) bindings[2]
                , (ImageView) bindings[4]
                , (NoPaddingTextView) bindings[7]
                , (NoPaddingTextView) bindings[5]
                , (Button) bindings[11]
                , (ClearEditText) bindings[8]
                , (QMUITopBar) bindings[1]
                , (NoPaddingTextView) bindings[12]
                , (TextView) bindings[6]
                , (View) bindings[9]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // setRootTag stores this binding on the root view so it can be fetched from that view, and
        // it runs before invalidateAll requests the first pass.
        setRootTag(root);
        // rebind dirty flags
        invalidateAll();
    }
}
