/*
 * Fills FamilyInvitationBaseBinding from an inflated invitation layout. mapBindings places the
 * root and the twelve identified views into a 13-slot array. The private constructor casts them
 * into the base constructor's order, and invalidateAll marks the binding dirty and requests a
 * rebind. No variables are bound, so executeBindings only clears the dirty flag.
 */
package ltd.deepblue.eip.databinding;

import android.databinding.DataBindingComponent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.qmuiteam.qmui.widget.QMUITopBar;

import ltd.deepblue.wallet.R;

/**
 * 邀请加入家庭
 */
public class FamilyInvitationBinding extends FamilyInvitationBaseBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private long mDirtyFlags = -1;
    @NonNull
    private final ConstraintLayout rootLayout;

    public FamilyInvitationBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 = root slot 0 plus ids 1 to 12 from the static block.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    @Override
    protected void executeBindings() {
        // The lock keeps this write consistent with the reads in hasPendingBindings and the write
        // in invalidateAll, which may run on other threads.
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

    private FamilyInvitationBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Same-type arguments are matched by index, not by position. The Button parameters receive
        // slots 7 (mBtnBack), 5 (mBtnCreateFamily), 11 (mBtnJoinFamily) and 12
        // (mBtnRefuseJoinFamily), so changing an index in the id table means updating the cast
        // here too.
        super(bindingComponent, root, 0, (Button) bindings[7], (Button) bindings[5], (Button) bindings[11], (Button) bindings[12],
                (ConstraintLayout) bindings[1], (ConstraintLayout) bindings[6], (ImageView) bindings[9],
                (RecyclerView) bindings[4], (TextView) bindings[3], (TextView) bindings[10], (QMUITopBar) bindings[2], (View) bindings[8]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    static {
        sViewsWithIds.put(R.id.mCLInvitationList, 1);
        sViewsWithIds.put(R.id.topbar, 2);
        sViewsWithIds.put(R.id.mTvAddFamilyTips, 3);
        sViewsWithIds.put(R.id.mRecyclerView, 4);
        sViewsWithIds.put(R.id.mBtnCreateFamily, 5);
        sViewsWithIds.put(R.id.mCLSingleInvitation, 6);
        sViewsWithIds.put(R.id.mBtnBack, 7);
        sViewsWithIds.put(R.id.vCenterBg, 8);
        sViewsWithIds.put(R.id.mIvInviterIcon, 9);
        sViewsWithIds.put(R.id.mTvInviterInfo, 10);
        sViewsWithIds.put(R.id.mBtnJoinFamily, 11);
        sViewsWithIds.put(R.id.mBtnRefuseJoinFamily, 12);
    }
}
