/*
 * Concrete binding for the image-and-edit layout. mapBindings fills a five-slot array using the id
 * table. The constructor casts slots 1 to 4 into the parent's fields and keeps slot 0 as the root
 * LinearLayout. A dirty flag tracks whether a rebind is still pending, and executeBindings only
 * clears it since no variables are bound.
 */
package ltd.deepblue.eip.databinding;

import android.databinding.DataBindingComponent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qmuiteam.qmui.widget.QMUITopBar;

import ltd.deepblue.wallet.R;

public class ImageEditTopBarBindingImpl extends ImageEditTopBarBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.topbar, 1);
        sViewsWithIds.put(R.id.editText, 2);
        sViewsWithIds.put(R.id.btn_clean_ed, 3);
        sViewsWithIds.put(R.id.tv_character_count, 4);
    }

    @NonNull
    private final LinearLayout mRootView;
    /**
     * Starts at -1 so hasPendingBindings reports true from construction onward. Only
     * executeBindings brings it to 0.
     */
    private long mDirtyFlags = -1;

    public ImageEditTopBarBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ImageEditTopBarBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 3 (btn_clean_ed) is cast to ImageView and becomes imageView. Slot 4
        // (tv_character_count) becomes textView, and slot 1 becomes topBar.
        super(bindingComponent, root, 0
                , (ImageView) bindings[3]
                , (EditText) bindings[2]
                , (QMUITopBar) bindings[1]
                , (TextView) bindings[4]
        );
        this.mRootView = (LinearLayout) bindings[0];
        this.mRootView.setTag(null);
        setRootTag(root);
        // rebind dirty flags
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        // Asks ViewDataBinding to run executeBindings later, so repeated invalidations before that
        // pass share one rebind.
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
            mDirtyFlags = 0;
        }
    }

}
