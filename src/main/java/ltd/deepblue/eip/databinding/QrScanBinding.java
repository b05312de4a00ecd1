/*
 * Binds a scanning screen rooted at a ConstraintLayout into QrScanBaseBinding. mapBindings fills a
 * nine-slot array: slot 0 holds the root layout and slots 1 to 8 hold the views listed in
 * viewsWithIds. The private constructor casts the slots in the superclass's parameter order. A
 * single dirty bit, read and written under the binding's lock, tracks whether bindings are
 * pending.
 */
package ltd.deepblue.eip.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import ltd.deepblue.wallet.R;

public class QrScanBinding extends QrScanBaseBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewsWithIds;
    /**
     * Starts as -1L with every bit set, so bindings are pending immediately; invalidateAll sets
     * 0x1 and executeBindings sets 0.
     */
    private long dirtyFlags = -1L;
    @NonNull
    private final android.support.constraint.ConstraintLayout rootLayout;

    static {
        includedLayouts = null;
        // Unlike the other screens here, the ids start at index 1; only slot 0, the root, is
        // filled without an id entry.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.viewfinder_view, 1);
        viewsWithIds.put(R.id.mBtnFlash, 2);
        viewsWithIds.put(R.id.mBtnClosed, 3);
        viewsWithIds.put(R.id.zxing_tips_view, 4);
        viewsWithIds.put(R.id.cl_invoice_count, 5);
        viewsWithIds.put(R.id.tv1, 6);
        viewsWithIds.put(R.id.tv_invoice_count, 7);
        viewsWithIds.put(R.id.tv2, 8);
    }

    public QrScanBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The length 9 covers indices 0 to 8, the root plus the eight ids above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9,
                includedLayouts, viewsWithIds));
    }
    private QrScanBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // R.id.viewfinder_view is index 1 but is passed seventh, as DecoratedBarcodeView2; casts
        // follow parameter order, not slot order.
        super(bindingComponent, root, 0
                , (android.support.constraint.ConstraintLayout) bindings[5]
                , (android.support.v7.widget.AppCompatImageView) bindings[3]
                , (android.support.v7.widget.AppCompatImageView) bindings[2]
                , (android.widget.TextView) bindings[6]
                , (android.widget.TextView) bindings[8]
                , (android.widget.TextView) bindings[7]
                , (com.journeyapps.barcodescanner.DecoratedBarcodeView2) bindings[1]
                , (android.widget.TextView) bindings[4]
                );
        this.rootLayout = (android.support.constraint.ConstraintLayout) bindings[0];
        // Only the root layout needs its tag cleared, because no slot other than the root is
        // filled without an id.
        this.rootLayout.setTag(null);
        // Stores this binding on the root view's tag so it can be looked up from the root.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Running the bindings only clears the pending flag.
            this.dirtyFlags = 0;
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        // Requested outside the lock so the lock is not held during scheduling.
        requestRebind();
    }

}
