/*
 * Concrete binding for the profile layout. A static table gives each view id a slot, and the
 * public constructor has ViewDataBinding.mapBindings fill an array by those slots. The private
 * constructor then casts each slot to its view type for ProfileBaseBinding. The layout binds no
 * variables, so dirtyFlags only records whether a rebind is pending: invalidateAll sets it and
 * executeBindings clears it.
 */
package ltd.deepblue.eip.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import ltd.deepblue.wallet.R;

public class ProfileBinding extends ProfileBaseBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewIds;

    static {
        viewIds = new SparseIntArray();
        viewIds.put(R.id.ll_all, 1);
        viewIds.put(R.id.btn_no_all, 2);
        viewIds.put(R.id.btn_off_all, 3);
        viewIds.put(R.id.topbar, 4);
        viewIds.put(R.id.rl_head, 5);
        viewIds.put(R.id.iv_head, 6);
        viewIds.put(R.id.iv_head_navigation, 7);
        viewIds.put(R.id.tv_mobile, 8);
        viewIds.put(R.id.rl_name, 9);
        viewIds.put(R.id.iv_name_navigation, 10);
        viewIds.put(R.id.tv_nick_name, 11);
        viewIds.put(R.id.rl_bind_phone, 12);
        viewIds.put(R.id.iv_phone_navigation, 13);
        viewIds.put(R.id.tv_phone, 14);
    }

    @NonNull
    private final LinearLayout rootLayout;

    /**
     * Starts as -1 with every bit set, so hasPendingBindings reports true even before the
     * constructor's invalidateAll sets it to 1. executeBindings brings it back to 0.
     */
    private long dirtyFlags = -1;

    public ProfileBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 15 is the array size: 14 mapped views plus the root in slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, includes, viewIds));
    }

    @Override
    protected void executeBindings() {
        // Nothing is bound to the views, so a bind only clears the pending flag. The lock is the
        // same monitor used by hasPendingBindings and invalidateAll.
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero value, whether the initial -1 or the 1 set by invalidateAll, counts as
            // pending.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // One bit is enough because there are no variables to track separately. requestRebind
            // then schedules executeBindings.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    private ProfileBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The field count is 0 because nothing is observed. The casts rely on the layout's view
        // types matching the slots in viewIds; a mismatch throws ClassCastException.
        super(bindingComponent, root, 0
                , (android.widget.Button) bindings[2]
                , (android.widget.Button) bindings[3]
                , (ltd.deepblue.eip.view.RoundedImageView) bindings[6]
                , (android.widget.ImageView) bindings[7]
                , (android.widget.ImageView) bindings[10]
                , (android.widget.ImageView) bindings[13]
                , (android.widget.FrameLayout) bindings[1]
                , (android.widget.RelativeLayout) bindings[12]
                , (android.widget.RelativeLayout) bindings[5]
                , (android.widget.RelativeLayout) bindings[9]
                , (com.qmuiteam.qmui.widget.QMUITopBar) bindings[4]
                , (android.widget.TextView) bindings[8]
                , (android.widget.TextView) bindings[11]
                , (android.widget.TextView) bindings[14]
        );
        // Slot 0 holds the root. Its tag is cleared once mapping is done, setRootTag links the
        // root to this binding, and invalidateAll marks the first bind as pending.
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

}
