/*
 * Binds an image-and-text layout. mapBindings places the image view in slot 1 and the text view in
 * slot 2 by ID, with the LinearLayout in slot 0. The private constructor hands them to the base
 * class, clears the layout's tag and tags the root with this binding. It then calls invalidateAll,
 * so a rebind is requested before the object is returned; executeBindings only resets the dirty
 * flag.
 */
package ltd.deepblue.eip.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import ltd.deepblue.wallet.R;

public class ImageTextBinding extends ImageTextBaseBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.mImageView, 1);
        sViewsWithIds.put(R.id.mTextView, 2);
    }

    /**
     * Any nonzero value counts as dirty. -1 keeps it dirty until invalidateAll sets it to 1.
     */
    private long mDirtyFlags = -1L;

    public ImageTextBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: 0 for the LinearLayout, 1 and 2 from sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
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
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The flag is set under the lock, but requestRebind is called only after the lock is
            // released.
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    private ImageTextBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base constructor's order is image, text, layout, so slots 1, 2 and 0 go in that
        // sequence. Pairing a cast with the wrong slot, such as (ImageView) bindings[0], would
        // throw ClassCastException.
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[1]
                , (android.widget.TextView) bindings[2]
                , (android.widget.LinearLayout) bindings[0]
        );
        this.layout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
