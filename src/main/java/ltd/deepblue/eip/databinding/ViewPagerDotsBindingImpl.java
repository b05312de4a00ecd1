/*
 * Concrete binding for a pager layout with a button and a dots container. mapBindings fills a
 * four-slot array, the constructor casts slots 2, 3 and 1 into the parent's fields, and slot 0 is
 * kept as the root RelativeLayout. The dirty flag is pending from construction and after
 * invalidateAll, and executeBindings clears it without binding any variables.
 */
package ltd.deepblue.eip.databinding;

import android.databinding.DataBindingComponent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import ltd.deepblue.wallet.R;

public class ViewPagerDotsBindingImpl extends ViewPagerDotsBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.view_pager, 1);
        sViewsWithIds.put(R.id.btn_jump_main, 2);
        sViewsWithIds.put(R.id.ll_dots, 3);
    }

    @NonNull
    private final RelativeLayout mboundView0;
    private long mDirtyFlags = -1;

    public ViewPagerDotsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ViewPagerDotsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent takes button, dots layout, then pager, so slot 2 (btn_jump_main) becomes
        // button, slot 3 (ll_dots) becomes dotsLayout, and slot 1 becomes viewPager.
        super(bindingComponent, root, 0
                , (Button) bindings[2]
                , (LinearLayout) bindings[3]
                , (ViewPager) bindings[1]
        );
        this.mboundView0 = (RelativeLayout) bindings[0];
        // The cast requires a RelativeLayout root. Its plain tag is cleared before setRootTag
        // links this binding.
        this.mboundView0.setTag(null);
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
            // With no variables to bind, clearing the flag is all a rebind does.
            mDirtyFlags = 0;
        }
    }
}
