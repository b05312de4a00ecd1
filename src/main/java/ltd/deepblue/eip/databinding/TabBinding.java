/*
 * Binds a LinearLayout-rooted layout with four id-mapped views and hands them to
 * TabPagerBaseBinding2, which stores none of them. After mapping, it clears the root tag, records
 * itself on the root and calls invalidateAll. Later, hasPendingBindings and executeBindings read
 * and clear mDirtyFlags under the same lock.
 */
package ltd.deepblue.eip.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.androidkun.xtablayout.XTabLayout;

import ltd.deepblue.wallet.R;

public class TabBinding extends TabPagerBaseBinding2 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    // maps view ids to their index in the bindings array
    static {
        sViewsWithIds.put(R.id.mSarchTopbar, 1);
        sViewsWithIds.put(R.id.mTabRecyclerView, 2);
        sViewsWithIds.put(R.id.xTablayout, 3);
        sViewsWithIds.put(R.id.mViewPager, 4);
    }
    // views
    @NonNull
    private final LinearLayout rootLayout;

    public TabBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 slots: the root at 0 and the four ids at 1 to 4.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private TabBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Indices 1, 2, 4, 3 follow TabPagerBaseBinding2's order of top bar, RecyclerView,
        // ViewPager, XTabLayout.
        super(bindingComponent, root, 0
                        , (View) bindings[1]
                        , (RecyclerView) bindings[2]
                        , (ViewPager) bindings[4]
                        , (XTabLayout) bindings[3]
                );
        // A ClassCastException is thrown here if the inflated root is not a LinearLayout.
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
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
            if (mDirtyFlags != 0) {
                // True for the initial -1 as well as for 1.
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
