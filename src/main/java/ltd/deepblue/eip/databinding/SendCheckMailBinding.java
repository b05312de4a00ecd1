/*
 * Binds the send check mail layout. Eight view ids and the root fill a nine-slot array from
 * mapBindings; the eight views are cast and passed to MailVerifyBaseBinding, and the root
 * ConstraintLayout is kept and tagged here. With no bound variables, executeBindings only clears
 * the dirty flag that invalidateAll sets when it schedules a pass.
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

import ltd.deepblue.eip.view.NoPaddingTextView;
import ltd.deepblue.wallet.R;

public class SendCheckMailBinding extends MailVerifyBaseBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final ConstraintLayout rootLayout;
    private long mDirtyFlags = -1;

    static {
        // The numbers are slot indexes in the mapped array, starting at 1 because slot 0 is the
        // root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.topbar, 1);
        sViewsWithIds.put(R.id.guideLineStart, 2);
        sViewsWithIds.put(R.id.guideLineEnd, 3);
        sViewsWithIds.put(R.id.ivIcon, 4);
        sViewsWithIds.put(R.id.lableYourEmail, 5);
        sViewsWithIds.put(R.id.mBtnSendCheckMail, 6);
        sViewsWithIds.put(R.id.mBtnResetSecureMail, 7);
        sViewsWithIds.put(R.id.tvTips, 8);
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

    public SendCheckMailBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 is the root slot plus the eight ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, includes, sViewsWithIds));
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    private SendCheckMailBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 7 and 6 are passed in that order because the base constructor takes
        // mBtnResetSecureMail before mBtnSendCheckMail. Slot 8 must hold a NoPaddingTextView for
        // its cast to succeed.
        super(bindingComponent, root, 0
                , (Guideline) bindings[3]
                , (Guideline) bindings[2]
                , (ImageView) bindings[4]
                , (TextView) bindings[5]
                , (Button) bindings[7]
                , (Button) bindings[6]
                , (QMUITopBar) bindings[1]
                , (NoPaddingTextView) bindings[8]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // The root is tagged with this binding before invalidateAll schedules the first pass.
        setRootTag(root);
        // rebind dirty flags
        invalidateAll();
    }
}
