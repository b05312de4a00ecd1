/*
 * Concrete binding for the drawer and navigation layout, with no bound variables. mapBindings
 * fills a 5-slot array whose slot 0, the root, is itself the DrawerLayout, so unlike the other
 * concrete bindings here it keeps no separate rootLayout field. The private constructor passes the
 * slots into MainNavigationBaseBinding's order. mDirtyFlags, guarded by the instance lock, records
 * whether a rebind is pending.
 */
package ltd.deepblue.eip.databinding;

import android.databinding.DataBindingComponent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.DrawerLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import com.next.easynavigation.view.EasyNavigationBar;

import ltd.deepblue.eip.view.bottomNavigatorView.FragmentNavigatorView;
import ltd.deepblue.eip.view.bottomNavigatorView.InvoiceMenuView;
import ltd.deepblue.wallet.R;

public class MainNavigationBinding extends MainNavigationBaseBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Indexes 1 to 4 map the four id-bearing views; index 0 is left for the root drawer.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.navigationBar, 1);
        sViewsWithIds.put(R.id.FragmentNavigatorView, 2);
        sViewsWithIds.put(R.id.layout_BottomNavigationMenuView, 3);
        sViewsWithIds.put(R.id.fragment_left, 4);
    }
    /**
     * Begins with every bit set and is replaced by invalidateAll during construction.
     */
    private long mDirtyFlags = -1L;

    public MainNavigationBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 5: the root plus the four id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private MainNavigationBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order: slot 2 for the fragment navigator, slot 0 for the drawer root, slot 4
        // for the left frame, slot 3 for the menu view and slot 1 for the navigation bar.
        super(bindingComponent, root, 0
            , (FragmentNavigatorView) bindings[2]
            , (DrawerLayout) bindings[0]
            , (FrameLayout) bindings[4]
            , (InvoiceMenuView) bindings[3]
            , (EasyNavigationBar) bindings[1]
        );
        // The root tag is cleared through drawerLayout because that field holds slot 0, the root
        // view.
        this.drawerLayout.setTag(null);
        setRootTag(root);
        // Invalidate all
        invalidateAll();
    }
    // Nothing is bound; only clears the dirty flags.
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0L;
        }
    }

    // Reports whether bindings are still dirty.
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    // Marks the bindings dirty and requests a rebind.
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Setting bit 0 makes hasPendingBindings return true until executeBindings runs.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
}
