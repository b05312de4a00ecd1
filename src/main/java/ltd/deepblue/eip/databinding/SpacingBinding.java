/*
 * Binds a layout whose root is a LinearLayout holding one TextView with id tv_spacing; it has no
 * variables, so binding only clears the dirty flag.
 */
package ltd.deepblue.eip.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import ltd.deepblue.wallet.R;

public class SpacingBinding extends AbstractSpacingBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    @Nullable
    private static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        // tv_spacing goes to slot 1 of the two-slot array filled by mapBindings; slot 0 holds the
        // root, which the constructor casts to LinearLayout.
        viewIdMap.put(R.id.tv_spacing, 1);
    }

    @NonNull
    private final LinearLayout rootLayout;

    /**
     * Starts at -1, all bits set, so hasPendingBindings is true until the first executeBindings
     * resets it to 0; invalidateAll sets bit 0 and requests a rebind.
     */
    private long dirtyFlags = -1;

    public SpacingBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, includedLayouts, viewIdMap));
    }

    private SpacingBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (TextView) bindings[1]
        );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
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

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }
}
