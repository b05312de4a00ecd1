/*
 * Binds the activity_create layout to the view fields of LayoutBinding. The public constructor has
 * mapBindings fill an eight-slot array from the view tree using the id table below, and the
 * private constructor casts each slot into the superclass arguments. There are no bound variables,
 * so invalidateAll and executeBindings only set and clear the dirty flag that hasPendingBindings
 * reads.
 */
package ltd.deepblue.eip.databinding;

import android.databinding.DataBindingComponent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qmuiteam.qmui.widget.QMUITopBar;

import ltd.deepblue.wallet.R;

public class CreateActivityBinding extends LayoutBinding {
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private long mDirtyFlags = -1;
    @NonNull
    private final RelativeLayout rootLayout;

    public CreateActivityBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The size is 8, one more than the largest index in sViewsWithIds (7), because slot 0
        // holds the root view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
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

    private CreateActivityBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order must match LayoutBinding's constructor. For example, slot 3
        // (mViewPager) is passed as the ViewPager and slot 2 (topbar) as the QMUITopBar.
        super(bindingComponent, root, 0, (View) bindings[1],
                (LinearLayout) bindings[5], (RelativeLayout) bindings[4], (TextView) bindings[6], (TextView) bindings[7], (ViewPager) bindings[3], (QMUITopBar) bindings[2]);
        this.rootLayout = (RelativeLayout) bindings[0];
        // Keeps a layout tag on the root view instead of clearing it to null.
        this.rootLayout.setTag("layout/activity_create_0");
        setRootTag(root);
        invalidateAll();
    }

    static {
        sViewsWithIds.put(R.id.l_project, 1);
        sViewsWithIds.put(R.id.topbar, 2);
        sViewsWithIds.put(R.id.mViewPager, 3);
        sViewsWithIds.put(R.id.mRLSave, 4);
        sViewsWithIds.put(R.id.ll, 5);
        sViewsWithIds.put(R.id.mTvProgress, 6);
        sViewsWithIds.put(R.id.mTvTips, 7);
    }
}
