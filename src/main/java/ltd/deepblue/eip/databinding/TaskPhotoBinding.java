/*
 * Binds the photo task layout. Sixteen view ids get slots 1 to 16, with the root RelativeLayout in
 * slot 0, and mapBindings fills a seventeen-entry array. The private constructor casts each slot
 * for TaskPhotoBaseBinding. Unlike the other bindings here, the root keeps a layout tag string
 * instead of having its tag cleared. No variables are bound, so dirtyFlags only tracks a pending
 * rebind.
 */
package ltd.deepblue.eip.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.R;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

public class TaskPhotoBinding extends TaskPhotoBaseBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewIds;

    static {
        // The bottom and top ids come from the imported R class; every other id comes from
        // ltd.deepblue.wallet.R. Each id is bound to the slot that the constructor reads back.
        viewIds = new SparseIntArray();
        viewIds.put(R.id.bottom, 1);
        viewIds.put(ltd.deepblue.wallet.R.id.mIncludeSample, 2);
        viewIds.put(ltd.deepblue.wallet.R.id.l_switch, 3);
        viewIds.put(ltd.deepblue.wallet.R.id.mLMultiple, 4);
        viewIds.put(ltd.deepblue.wallet.R.id.fragment_container, 5);
        viewIds.put(ltd.deepblue.wallet.R.id.mRlMul, 6);
        viewIds.put(ltd.deepblue.wallet.R.id.mIvPic, 7);
        viewIds.put(ltd.deepblue.wallet.R.id.mRlNum, 8);
        viewIds.put(ltd.deepblue.wallet.R.id.mTvNum, 9);
        viewIds.put(R.id.top, 10);
        viewIds.put(ltd.deepblue.wallet.R.id.mBtnFlash, 11);
        viewIds.put(ltd.deepblue.wallet.R.id.mTab, 12);
        viewIds.put(ltd.deepblue.wallet.R.id.mBtnSinle, 13);
        viewIds.put(ltd.deepblue.wallet.R.id.mBtnMultiple, 14);
        viewIds.put(ltd.deepblue.wallet.R.id.mBtnClosed, 15);
        viewIds.put(ltd.deepblue.wallet.R.id.mTvLightTip, 16);
    }

    @NonNull
    private final RelativeLayout rootLayout;

    /**
     * -1 means pending from creation; invalidateAll sets 1 and executeBindings sets 0.
     */
    private long dirtyFlags = -1;

    public TaskPhotoBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 17 = sixteen mapped ids plus the root in slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, includes, viewIds));
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Nothing to apply to the views, so a bind only clears the flag under the same lock as
            // the other two methods.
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
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    private TaskPhotoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow TaskPhotoBaseBinding's order, so slots are read out of order: bottom
        // from 1, fragmentContainer from 5, mBtnClosed from 15. The plain View casts for slots 1,
        // 2, 3 and 4 accept any view type.
        super(bindingComponent, root, 0
                , (android.view.View) bindings[1]
                , (android.widget.FrameLayout) bindings[5]
                , (android.view.View) bindings[3]
                , (android.support.v7.widget.AppCompatImageView) bindings[15]
                , (android.support.v7.widget.AppCompatImageView) bindings[11]
                , (android.widget.TextView) bindings[14]
                , (android.widget.TextView) bindings[13]
                , (android.view.View) bindings[2]
                , (android.support.v7.widget.AppCompatImageView) bindings[7]
                , (android.view.View) bindings[4]
                , (android.widget.RelativeLayout) bindings[6]
                , (android.widget.RelativeLayout) bindings[8]
                , (android.widget.LinearLayout) bindings[12]
                , (android.widget.TextView) bindings[16]
                , (android.support.v7.widget.AppCompatTextView) bindings[9]
                , (android.widget.RelativeLayout) bindings[10]
        );
        // The root must be a RelativeLayout. It gets a layout tag string rather than null, and is
        // then linked to this binding and invalidated.
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag("layout/activity_task_photo_0");
        setRootTag(root);
        invalidateAll();
    }

}
