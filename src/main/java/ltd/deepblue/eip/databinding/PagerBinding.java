/*
 * Binds a LinearLayout paging screen to PagerBase; the screen holds a top bar, a
 * SwitchTouchViewPager, a page TextView and three Buttons. The public constructor asks mapBindings
 * for seven slots, with the root at 0 and the six ids at 1 to 6. The private constructor casts
 * them into the base constructor, clears the root tag, ties the binding to the view and schedules
 * a rebind.
 */
package ltd.deepblue.eip.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qmuiteam.qmui.widget.QMUITopBar;

import ltd.deepblue.eip.view.loopviewpager.SwitchTouchViewPager;
import ltd.deepblue.wallet.R;

public class PagerBinding extends PagerBase {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * A nonzero value means a rebind is pending; -1 at start keeps the binding dirty until
     * executeBindings clears it.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final LinearLayout mRoot;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();

        sViewsWithIds.put(R.id.topbar, 1);
        sViewsWithIds.put(R.id.viewpager, 2);
        sViewsWithIds.put(R.id.tv_page, 3);
        sViewsWithIds.put(R.id.btn_up, 4);
        sViewsWithIds.put(R.id.btn_preview, 5);
        sViewsWithIds.put(R.id.btn_next, 6);
    }

    public PagerBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 7, sIncludes, sViewsWithIds));
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    private PagerBinding(android.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The buttons are passed in reverse of their slots: bindings[6] (btn_next) comes first,
        // then slots 5 and 4.
        super(bindingComponent, view, 0, (Button) bindings[6], (Button) bindings[5], (Button) bindings[4], (QMUITopBar) bindings[1], (TextView) bindings[3], (SwitchTouchViewPager) bindings[2]);
        this.mRoot = (LinearLayout) bindings[0];
        this.mRoot.setTag(null);

        setRootTag(view);
        // Runs last, so the dirty flag is set and requestRebind is called only once every final
        // field has been assigned.
        invalidateAll();
    }
}
