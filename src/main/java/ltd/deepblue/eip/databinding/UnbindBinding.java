/*
 * Binds a layout of a top bar, an icon, two labels and two relative layouts to
 * TopBarRelativeBaseBinding. Six view ids get slots 1 to 6, and mapBindings fills a seven-entry
 * array with the root LinearLayout in slot 0. The private constructor casts the slots in the base
 * class's order. No variables are bound, so dirtyFlags only records a pending rebind.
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

public class UnbindBinding extends TopBarRelativeBaseBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewIds;
    static {
        // btnUnBind in slot 6 is cast to RelativeLayout, so in the layout it must be that type.
        viewIds = new SparseIntArray();
        viewIds.put(R.id.topbar, 1);
        viewIds.put(R.id.rlReceive, 2);
        viewIds.put(R.id.iv_icon, 3);
        viewIds.put(R.id.tvLeftName, 4);
        viewIds.put(R.id.tvRight, 5);
        viewIds.put(R.id.btnUnBind, 6);
    }

    @NonNull
    private final LinearLayout rootLayout;

    /**
     * -1 keeps a new binding pending until the first executeBindings; invalidateAll sets it to 1.
     */
    private long dirtyFlags = -1;

    public UnbindBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 = six mapped ids plus the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, includes, viewIds));
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // A bind applies nothing to the views; it only clears the flag.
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
                // Set before requestRebind, so a check between the request and the bind still sees
                // work pending.
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    private UnbindBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order passed is slots 6, 3, 2, 1, 4, 5, matching the base constructor's parameters
        // rather than the slot numbers.
        super(bindingComponent, root, 0
                , (android.widget.RelativeLayout) bindings[6]
                , (android.widget.ImageView) bindings[3]
                , (android.widget.RelativeLayout) bindings[2]
                , (com.qmuiteam.qmui.widget.QMUITopBar) bindings[1]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[5]
                );
        // The root from slot 0 must be a LinearLayout. Its tag is cleared and it is linked to this
        // binding before the first rebind is requested.
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

}
