/*
 * Concrete binding for the invoice remark layout. A static table gives each view id a slot number.
 * The public constructor has ViewDataBinding.mapBindings fill a ten-slot array from the view tree,
 * and the private constructor casts those slots into the superclass's parameters, keeping slot 0
 * as the root ConstraintLayout. dirtyFlags tracks whether a rebind is pending: invalidateAll sets
 * it and executeBindings clears it.
 */
package ltd.deepblue.eip.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.qmuiteam.qmui.widget.QMUITopBar;

import ltd.deepblue.wallet.R;

public class InvoiceRemarkBinding extends AbstractInvoiceRemarkBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slot numbers start at 1 because slot 0 is the root; the highest slot here, 9, is why the
        // array size passed below is 10.
        sViewsWithIds.put(R.id.topbar, 1);
        sViewsWithIds.put(R.id.mViewBg, 2);
        sViewsWithIds.put(R.id.view_line_1, 3);
        sViewsWithIds.put(R.id.imageView2, 4);
        sViewsWithIds.put(R.id.view_line_2, 5);
        sViewsWithIds.put(R.id.mBtnSave, 6);
        sViewsWithIds.put(R.id.mTvInvoiceTitleName, 7);
        sViewsWithIds.put(R.id.tv_remarks, 8);
        sViewsWithIds.put(R.id.view_line_3, 9);
    }

    @NonNull
    private final ConstraintLayout rootLayout;

    /**
     * Starting at -1 makes hasPendingBindings report true even before the constructor's own
     * invalidateAll runs.
     */
    private long dirtyFlags = -1;

    public InvoiceRemarkBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private InvoiceRemarkBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ImageView) bindings[4], (TextView) bindings[6]
                , (TextView) bindings[7], (View) bindings[2], (QMUITopBar) bindings[1]
                , (EditText) bindings[8], (View) bindings[3], (View) bindings[5]
                , (View) bindings[9]
        );
        rootLayout = (ConstraintLayout) bindings[0];
        rootLayout.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // No view values are set here, so a rebind only clears the pending flag to 0.
            this.dirtyFlags = 0;
        }
    }
}
