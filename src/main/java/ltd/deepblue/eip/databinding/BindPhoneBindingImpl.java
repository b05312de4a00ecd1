/*
 * Binds a layout with a ConstraintLayout root and sixteen views that have ids; no data values are
 * bound. The public constructor has mapBindings fill a seventeen-slot array, and the private
 * constructor casts each slot to the type BindPhoneBinding's constructor expects, in its parameter
 * order. invalidateAll, executeBindings and hasPendingBindings share mDirtyFlags under a lock on
 * this, so a new binding starts dirty and is clean after its first executeBindings.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qmuiteam.qmui.widget.QMUITopBar;

import ltd.deepblue.eip.view.ClearEditText;
import ltd.deepblue.wallet.R;

public class BindPhoneBindingImpl extends BindPhoneBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slots 1 to 16 follow the view ids and slot 0 is the root. Slot order is not argument
        // order: guideLineStart is slot 3 and guideLineEnd slot 4, yet the private constructor
        // passes bindings[4] first because the base constructor lists guideLineEnd first.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.topbar, 1);
        sViewsWithIds.put(R.id.clBindPhone, 2);
        sViewsWithIds.put(R.id.guideLineStart, 3);
        sViewsWithIds.put(R.id.guideLineEnd, 4);
        sViewsWithIds.put(R.id.mIvType, 5);
        sViewsWithIds.put(R.id.mTvTips, 6);
        sViewsWithIds.put(R.id.ll_check_code_login, 7);
        sViewsWithIds.put(R.id.mEditTextPhone, 8);
        sViewsWithIds.put(R.id.mBtnGetCode, 9);
        sViewsWithIds.put(R.id.mEditTextCode, 10);
        sViewsWithIds.put(R.id.mBtnOk, 11);
        sViewsWithIds.put(R.id.clShowPhone, 12);
        sViewsWithIds.put(R.id.ivPhone, 13);
        sViewsWithIds.put(R.id.tvTipsName, 14);
        sViewsWithIds.put(R.id.tvPhoneNumber, 15);
        sViewsWithIds.put(R.id.mBtnChangePhone, 16);
    }

    // views

    @NonNull
    private final ConstraintLayout rootLayout;

    /**
     * All bits are set at the start, so hasPendingBindings returns true until executeBindings runs.
     */
    private long mDirtyFlags = -1L;

    public BindPhoneBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 17 covers the root in slot 0 plus the sixteen mapped slots 1 to 16.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }


    @Override
    protected void executeBindings() {
        // Sets nothing on the views; its only effect is clearing the flags so hasPendingBindings
        // returns false.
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


    private BindPhoneBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings
            ) {
        // Each cast must match the view's class at that id in the layout, or building the binding
        // throws ClassCastException.
        super(bindingComponent, root, 0
            , (ConstraintLayout) bindings[2]
            , (ConstraintLayout) bindings[12]
            , (Guideline) bindings[4]
            , (Guideline) bindings[3]
            , (ImageView) bindings[13]
            , (LinearLayout) bindings[7]
            , (Button) bindings[16]
            , (TextView) bindings[9]
            , (Button) bindings[11]
            , (ClearEditText) bindings[10]
            , (ClearEditText) bindings[8]
            , (ImageView) bindings[5]
            , (TextView) bindings[6]
            , (QMUITopBar) bindings[1]
            , (TextView) bindings[15]
            , (TextView) bindings[14]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Stores this binding on the root view; invalidateAll then marks it dirty and schedules
        // the first bind.
        setRootTag(root);
        invalidateAll();
    }

}
