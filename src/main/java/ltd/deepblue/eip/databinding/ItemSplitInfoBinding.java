/*
 * Binds a two-sided split info item, with an icon, title, divider line and content text on each
 * side, and no bound variables. The public constructor maps the view tree into 11 slots by the
 * static id table. The private constructor casts each slot and passes it to
 * ItemSplitInfoBindingBase. One long of dirty flags, guarded by this object's monitor, is set by
 * invalidateAll, cleared by executeBindings and read by hasPendingBindings.
 */
package ltd.deepblue.eip.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import ltd.deepblue.wallet.R;

public class ItemSplitInfoBinding extends ItemSplitInfoBindingBase {

    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    /**
     * Starts with every bit set, so a new binding reports pending work until executeBindings first
     * runs.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        //noinspection ConstantConditions
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 5 are the left side and 6 to 10 the right. Slot 0 is the root, cast to
        // LinearLayout.
        sViewsWithIds.put(R.id.rlLeft, 1);
        sViewsWithIds.put(R.id.rlLeftIV, 2);
        sViewsWithIds.put(R.id.rlLeftTvTitle, 3);
        sViewsWithIds.put(R.id.rlLine, 4);
        sViewsWithIds.put(R.id.RlLeftTvContent, 5);
        sViewsWithIds.put(R.id.rlRight, 6);
        sViewsWithIds.put(R.id.rlRightIV, 7);
        sViewsWithIds.put(R.id.rlRightTvTitle, 8);
        sViewsWithIds.put(R.id.rlRightLine, 9);
        sViewsWithIds.put(R.id.rlRightTvContent, 10);
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    public ItemSplitInfoBinding(@Nullable DataBindingComponent component, @NonNull View view) {
        // 11 is the highest index, 10, plus the root slot 0.
        this(component, view, mapBindings(component, view, 11, sIncludes, sViewsWithIds));
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        // Called outside the lock, after the flag is set.
        requestRebind();
    }

    private ItemSplitInfoBinding(DataBindingComponent component, View root, Object[] bindings) {
        // Order follows the base parameters: left content (slot 5) comes first. On the right, line
        // (9) and content (10) come before title (8). The root at slot 0 goes last.
        super(component, root, 0
                , (TextView) bindings[5]
                , (RelativeLayout) bindings[1]
                , (ImageView) bindings[2]
                , (TextView) bindings[3]
                , (View) bindings[4]
                , (RelativeLayout) bindings[6]
                , (ImageView) bindings[7]
                , (View) bindings[9]
                , (TextView) bindings[10]
                , (TextView) bindings[8]
                , (LinearLayout) bindings[0]
        );
        // rootLayout, the slot-0 LinearLayout, was stored by the base during super. Its tag is
        // cleared before setRootTag ties this binding to the root, and invalidateAll follows.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
