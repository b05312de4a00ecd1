/*
 * Binds a layout whose only mapped view is a SampleVideo player inside a ConstraintLayout root.
 * The one id gets slot 1 and the root slot 0, and the private constructor passes the cast player
 * to VideoBaseBinding. No variables are bound, so dirtyFlags only flags a pending rebind.
 */
package ltd.deepblue.eip.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;

import ltd.deepblue.wallet.R;

public class VideoPlayerBinding extends VideoBaseBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewIds;
    static {
        viewIds = new SparseIntArray();
        // Single entry; the player is read back from bindings[1].
        viewIds.put(R.id.eip_video_player, 1);
    }

    @NonNull
    private final ConstraintLayout rootLayout;

    /**
     * -1 keeps hasPendingBindings true from creation until executeBindings sets it to 0.
     */
    private long dirtyFlags = -1;

    public VideoPlayerBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 2 slots: the player and the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, includes, viewIds));
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Only clears the flag, using the same monitor as hasPendingBindings and
            // invalidateAll.
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // 1 is enough to mark the binding pending before requestRebind schedules the bind.
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    private VideoPlayerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ltd.deepblue.eip.view.SampleVideo) bindings[1]
                );
        // The root is cast to ConstraintLayout and its tag is cleared. It is then linked to this
        // binding and invalidated.
        this.rootLayout = (android.support.constraint.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

}
