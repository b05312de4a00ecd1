/*
 * Holds the top bar and barcode view of a scanning layout as typed final fields. mapBindings fills
 * a three-slot array through sViewsWithIds, and the private constructor casts slots 1 and 2.
 */
package ltd.deepblue.eip.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import com.journeyapps.barcodescanner.DecoratedBarcodeView2;
import com.qmuiteam.qmui.widget.QMUITopBar;

import ltd.deepblue.wallet.R;

/** Binding of activity_qrcode_scan: 2 views by id, nothing bound by expression. */
public class ActivityQrcodeScanBinding extends ViewDataBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.topBar, 1);
        sViewsWithIds.put(R.id.barcodeView, 2);
    }

    public final QMUITopBar topBar;
    public final DecoratedBarcodeView2 barcodeView;

    public ActivityQrcodeScanBinding(DataBindingComponent bindingComponent, View root) {
        // Three slots, one above the highest index, 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private ActivityQrcodeScanBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.topBar = (QMUITopBar) bindings[1];
        // The view under barcodeView must be a DecoratedBarcodeView2, or this cast throws
        // ClassCastException.
        this.barcodeView = (DecoratedBarcodeView2) bindings[2];
        root.setTag(null);
        setRootTag(root);
    }
}
