/*
 * Binding for a photo preview layout whose base class is MainBaseBinding. Nine ids map to slots
 * 1–9, mapBindings fills ten slots, and the private constructor passes nine cast views
 * positionally to the base. No variables exist, so the only state is the dirty flag: invalidateAll
 * sets it, executeBindings clears it, and hasPendingBindings reads it, each under the instance
 * lock.
 */
package ltd.deepblue.eip.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import ltd.deepblue.wallet.R;

public class PhotoPreviewBinding extends MainBaseBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slot 0 is the root RelativeLayout, so the ids start at 1.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.viewPager, 1);
        sViewsWithIds.put(R.id.relative_top, 2);
        sViewsWithIds.put(R.id.img_back, 3);
        sViewsWithIds.put(R.id.txt_position, 4);
        sViewsWithIds.put(R.id.btn_check, 5);
        sViewsWithIds.put(R.id.view1, 6);
        sViewsWithIds.put(R.id.relative_bottom, 7);
        sViewsWithIds.put(R.id.txt_complete, 8);
        sViewsWithIds.put(R.id.recyclerView, 9);
    }

    /**
     * -1L leaves the binding pending from construction onward.
     */
    private long mDirtyFlags = -1L;

    @NonNull
    private final RelativeLayout mRoot;

    public PhotoPreviewBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 = the root plus nine ids. Index 9 (recyclerView) is the highest slot read.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private PhotoPreviewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's order, not slot order: btn_check (slot 5) comes
        // first and viewPager (slot 1) comes last.
        super(bindingComponent, root, 0, (Button) bindings[5], (ImageView) bindings[3], (RecyclerView) bindings[9], (RelativeLayout) bindings[7], (RelativeLayout) bindings[2], (TextView) bindings[8], (TextView) bindings[4], (View) bindings[6], (ViewPager) bindings[1]);
        // Slot 0 holds the root. Its tag is cleared before setRootTag links this binding to the
        // root view.
        this.mRoot = (RelativeLayout) bindings[0];
        this.mRoot.setTag(null);
        setRootTag(root);
        // Requests the first binding pass.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        // Only the flag is cleared, because no expressions are bound to the views.
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Non-zero, meaning -1 or 1, means a pass is still due.
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets the flag under the lock, then requests the rebind after releasing it.
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }
}
