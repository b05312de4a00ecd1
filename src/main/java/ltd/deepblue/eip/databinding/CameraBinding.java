/*
 * Binds a layout holding a CameraView and an animate view. The public constructor has mapBindings
 * collect the root and both views by id. The private constructor passes them to the parent and
 * marks the binding dirty. The three overrides then share mDirtyFlags as the only record of
 * pending work.
 */
package ltd.deepblue.eip.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import com.otaliastudios.cameraview.CameraView;

import ltd.deepblue.wallet.R;

public class CameraBinding extends CameraBaseBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    // maps view ids to their index in the bindings array
    static {
        // Slot 0 holds the root, so these ids take 1 and 2, and mapBindings is asked for 3 slots.
        sViewsWithIds.put(R.id.mCameraView, 1);
        sViewsWithIds.put(R.id.mAnimateView, 2);
    }
    // views
    @NonNull
    private final RelativeLayout rootLayout;

    public CameraBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private CameraBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // bindings[2] goes before bindings[1] to follow the parent's parameter order, not the
        // index order.
        super(bindingComponent, root, 0
                        , (View) bindings[2]
                        , (CameraView) bindings[1]
                );
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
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
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // There are no view values to write here; clearing the flag makes hasPendingBindings
            // return false until invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }
    // dirty count
    private long mDirtyFlags = -1;
}
