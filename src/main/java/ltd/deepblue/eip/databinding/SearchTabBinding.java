/*
 * Binds a LinearLayout-rooted layout with seven id-mapped views for FrameTabBaseBinding.
 * Construction maps the views, reorders them into the parent's parameter order, clears the root
 * tag and marks the binding dirty. The three overrides then use mDirtyFlags alone to report and
 * clear pending work.
 */
package ltd.deepblue.eip.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.androidkun.xtablayout.XTabLayout;

import ltd.deepblue.wallet.R;

public class SearchTabBinding extends FrameTabBaseBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    // maps view ids to their index in the bindings array
    static {
        sViewsWithIds.put(R.id.mSarchTopbar, 1);
        sViewsWithIds.put(R.id.mBusinessSearchTopBar, 2);
        sViewsWithIds.put(R.id.mWalletSearchTopBar, 3);
        sViewsWithIds.put(R.id.mTabRecyclerView, 4);
        sViewsWithIds.put(R.id.mFlxTablayout, 5);
        sViewsWithIds.put(R.id.xTablayout, 6);
        sViewsWithIds.put(R.id.mViewPager, 7);
    }
    // views
    @NonNull
    private final LinearLayout rootLayout;

    public SearchTabBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 slots: index 0 for the root plus the seven ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private SearchTabBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Reordered to FrameTabBaseBinding's parameter list: index 2 (mBusinessSearchTopBar) comes
        // first, then 5 (mFlxTablayout), 1, 4, 7, 3 and 6. A new id must therefore go both into
        // sViewsWithIds and at the right place in this call.
        super(bindingComponent, root, 0
                        , (View) bindings[2]
                        , (FrameLayout) bindings[5]
                        , (View) bindings[1]
                        , (RecyclerView) bindings[4]
                        , (ViewPager) bindings[7]
                        , (View) bindings[3]
                        , (XTabLayout) bindings[6]
                );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Plain assignment of 1 keeps a single flag; executeBindings only ever clears it back
            // to 0.
            mDirtyFlags = 1;
        }
        requestRebind();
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
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
    // dirty count
    private long mDirtyFlags = -1;
}
