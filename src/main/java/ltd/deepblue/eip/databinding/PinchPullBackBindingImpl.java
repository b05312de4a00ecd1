/*
 * Concrete binding for the pinch-and-pull-back layout. mapBindings fills a six-slot array from the
 * id table, and the constructor casts each slot to the parent's parameter types. The parent then
 * keeps the root as rootLayout. A dirty flag, pending from construction, is cleared by
 * executeBindings, which binds nothing else.
 */
package ltd.deepblue.eip.databinding;

import android.databinding.DataBindingComponent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import ltd.deepblue.eip.view.PinchImageView;
import ltd.deepblue.wallet.R;

import ooo.oxo.library.widget.PullBackLayout;

public class PinchPullBackBindingImpl extends PinchPullBackBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.mPullBackLayout, 1);
        sViewsWithIds.put(R.id.mPinchImageView, 2);
        sViewsWithIds.put(R.id.mBtnReshot, 3);
        sViewsWithIds.put(R.id.mTvDate, 4);
        sViewsWithIds.put(R.id.mTvMoney, 5);
    }

    /**
     * -1 keeps hasPendingBindings true until the first executeBindings.
     */
    private long mDirtyFlags = -1;

    public PinchPullBackBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 6 is the highest slot, 5, plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private PinchPullBackBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent's order reverses the first three slots: slot 3 as AppCompatImageView, then 2,
        // then 1. The root RelativeLayout from slot 0 is passed last.
        super(bindingComponent, root, 0
                , (AppCompatImageView) bindings[3]
                , (PinchImageView) bindings[2]
                , (PullBackLayout) bindings[1]
                , (TextView) bindings[4]
                , (TextView) bindings[5]
                , (RelativeLayout) bindings[0]
        );
        // No separate root field exists here; the root arrives through the parent as rootLayout.
        // Its plain tag is cleared before setRootTag attaches this binding.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // rebind dirty flags
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
