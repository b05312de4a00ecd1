/*
 * Binds a ViewPager and a picture count text under a ConstraintLayout root, with no bound
 * variables. The public constructor maps three slots by the static id table. The private
 * constructor passes the text and pager to the base and keeps the root in a private field. Dirty
 * flags, guarded by this object's monitor, are set by invalidateAll, cleared by executeBindings
 * and read by hasPendingBindings.
 */
package ltd.deepblue.eip.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import ltd.deepblue.wallet.R;

public class ViewPagerBinding extends ViewPagerBindingBase {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    /**
     * -1 marks every bit dirty, so the binding reports pending until it first executes.
     */
    private long mDirtyFlags = -1L;
    /**
     * Private, unlike bases that expose their root. It is assigned from slot 0 after super
     * returns.
     */
    @NonNull
    private final ConstraintLayout rootLayout;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.viewPager, 1);
        // Slot 1 is the pager and slot 2 the count text. The root takes slot 0.
        sViewsWithIds.put(R.id.tvPrictureCount, 2);
    }

    public ViewPagerBinding(@Nullable DataBindingComponent component, @NonNull View view) {
        // Three slots: the root plus two mapped ids.
        this(component, view, mapBindings(component, view, 3, sIncludes, sViewsWithIds));
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0)
                return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    private ViewPagerBinding(DataBindingComponent component, View root, Object[] bindings) {
        // Passes slot 2 before slot 1 to match the base order of text, then pager.
        super(component, root,
                0
                , (TextView) bindings[2]
                , (ViewPager) bindings[1]
        );

        // Has to be assigned before the tag is cleared on the next line. A non-ConstraintLayout
        // root throws ClassCastException here.
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

}
