/*
 * Concrete binding for the looping pager layout. mapBindings fills six slots, with the root in
 * slot 0 and five ids in slots 1 to 5. The private constructor hands those slots to
 * AbstractPagerBinding and keeps the root ConstraintLayout, and dirtyFlags holds the
 * pending-rebind state that invalidateAll sets and executeBindings clears.
 */
package ltd.deepblue.eip.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import ltd.deepblue.eip.view.loopviewpager.SwitchTouchViewPager;
import com.qmuiteam.qmui.widget.QMUITopBar;

import ltd.deepblue.wallet.R;

public class LoopPagerBinding extends AbstractPagerBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.topbar, 1);
        sViewsWithIds.put(R.id.mLoopRecyclerViewPager, 2);
        sViewsWithIds.put(R.id.mRlBottom, 3);
        sViewsWithIds.put(R.id.tvPageNum, 4);
        sViewsWithIds.put(R.id.mBtnGotoList, 5);
    }

    @NonNull
    private final ConstraintLayout rootLayout;

    private long dirtyFlags = -1;

    public LoopPagerBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private LoopPagerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // By id: mBtnGotoList in slot 5 becomes bottomLayout and must be a LinearLayout,
        // mLoopRecyclerViewPager in slot 2 becomes viewPager, and tvPageNum in slot 4 becomes
        // pageNumText.
        super(bindingComponent, root, 0, (LinearLayout) bindings[5], (SwitchTouchViewPager) bindings[2]
                , (RelativeLayout) bindings[3], (QMUITopBar) bindings[1], (TextView) bindings[4]
        );
        rootLayout = (ConstraintLayout) bindings[0];
        rootLayout.setTag(null);

        setRootTag(root);
        // Requested last, after all fields are set, so the first executeBindings sees a complete
        // binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Kept under the lock so that it cannot interleave with executeBindings resetting the
            // flags.
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }
}
