/*
 * Fills FamilyHomeBaseBinding from an inflated family home layout. mapBindings collects the views
 * into a ten-slot array indexed by the id table. The private constructor casts the slots into the
 * base constructor and keeps slot 0 as the root ConstraintLayout. The dirty flag tracks pending
 * rebinds; since no variables are bound, a rebind only resets the flag.
 */
package ltd.deepblue.eip.databinding;

import android.databinding.DataBindingComponent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.qmuiteam.qmui.widget.QMUITopBar;

import ltd.deepblue.wallet.R;

public class FamilyHomeBinding extends FamilyHomeBaseBinding {
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Stays nonzero until executeBindings runs, and hasPendingBindings reports true for as long as
     * it is nonzero.
     */
    private long mDirtyFlags = -1;
    @NonNull
    private final ConstraintLayout rootLayout;

    public FamilyHomeBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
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

    private FamilyHomeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the base parameter order. Slot 4 (clFirstEnterGuide) comes first, slot 9
        // (mBtnClose) is the close button and slot 3 (mBtnMore) is the more button.
        super(bindingComponent, root, 0, (ConstraintLayout) bindings[4], (FrameLayout) bindings[2],
                (ImageView) bindings[7], (Button) bindings[9], (Button) bindings[3],
                (QMUITopBar) bindings[1], (TextView) bindings[5], (TextView) bindings[6], (TextView) bindings[8]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clears the root's tag once it has been mapped; setRootTag then attaches this binding to
        // the root view instead.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    static {
        sViewsWithIds.put(R.id.topbar, 1);
        sViewsWithIds.put(R.id.fragment_content, 2);
        sViewsWithIds.put(R.id.mBtnMore, 3);
        sViewsWithIds.put(R.id.clFirstEnterGuide, 4);
        sViewsWithIds.put(R.id.tvFamily, 5);
        sViewsWithIds.put(R.id.tvFamily2, 6);
        sViewsWithIds.put(R.id.ivFamily, 7);
        sViewsWithIds.put(R.id.tvFamily3, 8);
        sViewsWithIds.put(R.id.mBtnClose, 9);
    }
}
