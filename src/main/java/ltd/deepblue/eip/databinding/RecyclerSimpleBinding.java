package ltd.deepblue.eip.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import ltd.deepblue.wallet.R;

/**
 * Binding for a FrameLayout root at index 0 holding a RecyclerView at index 1.
 */
public class RecyclerSimpleBinding extends RecyclerSimpleBaseBinding {
    @Nullable
    private static final ViewDataBinding.O0000Oo_2 sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Must match the bindings[1] RecyclerView cast in the private constructor.
        sViewsWithIds.put(R.id.mRecyclerView, 1);
    }

    /**
     * Starts with all bits set, so O0000Oo reports dirty before the first O0000OoO.
     */
    private long mDirtyFlags = -1L;

    public RecyclerSimpleBinding(@Nullable android.databinding.O00000oO_2 bindingComponent, @NonNull View root) {
        // 2 spans indices 0 and 1.
        this(bindingComponent, root, ViewDataBinding.O000000o(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    @Override
    protected void O00000oo() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean O0000Oo() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void O0000OoO() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        O0000Ooo();
    }

    private RecyclerSimpleBinding(android.databinding.O00000oO_2 bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.support.v7.widget.RecyclerView) bindings[1]
                , (android.widget.FrameLayout) bindings[0]
        );
        // Only the root frame has its tag cleared.
        this.frame.setTag(null);
        O000000o(root);
        O0000OoO();
    }
}
