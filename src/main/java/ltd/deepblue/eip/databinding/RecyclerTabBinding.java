package ltd.deepblue.eip.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import ltd.deepblue.wallet.R;

/**
 * Binding for a FrameLayout root at index 0 and a RecyclerView at index 1.
 */
public class RecyclerTabBinding extends RecyclerTabBaseBinding {
    @Nullable
    private static final ViewDataBinding.O0000Oo_2 sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // This index must equal the RecyclerView cast position in the private constructor.
        sViewsWithIds.put(R.id.mRecyclerView, 1);
    }

    /**
     * A nonzero start keeps O0000Oo true until O0000OoO sets the flag to 1.
     */
    private long mDirtyFlags = -1L;

    public RecyclerTabBinding(@Nullable android.databinding.O00000oO_2 bindingComponent, @NonNull View root) {
        // 2 spans index 0, the root frame, and index 1.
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

    private RecyclerTabBinding(android.databinding.O00000oO_2 bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.support.v7.widget.RecyclerView) bindings[1]
                , (android.widget.FrameLayout) bindings[0]
        );
        // The root frame is the only view whose tag is cleared.
        this.frame.setTag(null);
        O000000o(root);
        O0000OoO();
    }
}
