/*
 * Binds a layout of two guidelines and a title, with no bound variables. The public constructor
 * maps the view tree into four slots by the static id table. The private constructor hands the
 * guidelines and title to the base and keeps the root ConstraintLayout in its own private field.
 * Dirty flags, guarded by this object's monitor, are set by invalidateAll, cleared by
 * executeBindings and read by hasPendingBindings.
 */
package ltd.deepblue.eip.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Guideline;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import ltd.deepblue.wallet.R;

public class GuidelineEdgeBinding extends GuidelineEdgeBindingBase {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    /**
     * Begins at -1, all bits set, so a binding counts as pending until its first execution.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final ConstraintLayout rootLayout;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.guideLineStart, 1);
        sViewsWithIds.put(R.id.guideLineEnd, 2);
        sViewsWithIds.put(R.id.tvTitle, 3);
    }

    public GuidelineEdgeBinding(@Nullable DataBindingComponent component, @NonNull View view) {
        // Four slots: the root at 0 plus the three ids at 1 to 3.
        this(component, view, mapBindings(component, view, 4, sIncludes, sViewsWithIds));
    }

    @Override
    protected void executeBindings() {
        synchronized (GuidelineEdgeBinding.this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (GuidelineEdgeBinding.this) {
            if (mDirtyFlags != 0)
                return true;
        }
        // Reached only when the flags are zero. The check and return need not share the lock,
        // since the flag is read once.
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (GuidelineEdgeBinding.this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    private GuidelineEdgeBinding(DataBindingComponent component, View root, Object[] bindings) {
        // Passes slot 2 (guideLineEnd) before slot 1 (guideLineStart), matching the base order of
        // end, start, title.
        super(component, root,
                0,
                (Guideline) bindings[2],
                (Guideline) bindings[1],
                (TextView) bindings[3]
        );

        // Must be assigned before the next line reads it. A root that is not a ConstraintLayout
        // throws ClassCastException here.
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);

        setRootTag(root);

        invalidateAll();
    }
}
