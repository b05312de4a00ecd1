/*
 * Holds the top bar and two buttons of an inflated layout as typed final fields. mapBindings fills
 * a four-slot array from the view tree through sViewsWithIds, and the private constructor casts
 * slots 1 to 3.
 */
package ltd.deepblue.eip.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import com.qmuiteam.qmui.widget.QMUITopBar;

import ltd.deepblue.eip.R;

/** Binding of activity_open_invoice_success: 3 views by id, nothing bound by expression. */
public class ActivityOpenInvoiceSuccessBinding extends ViewDataBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.topBar, 1);
        sViewsWithIds.put(R.id.btnBackToMain, 2);
        sViewsWithIds.put(R.id.btnClose, 3);
    }

    public final QMUITopBar topBar;
    public final Button btnBackToMain;
    public final Button btnClose;

    public ActivityOpenInvoiceSuccessBinding(DataBindingComponent bindingComponent, View root) {
        // Four is the largest slot number plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private ActivityOpenInvoiceSuccessBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // The view under topBar has to be a QMUITopBar, or this cast throws ClassCastException.
        this.topBar = (QMUITopBar) bindings[1];
        this.btnBackToMain = (Button) bindings[2];
        this.btnClose = (Button) bindings[3];
        // setRootTag stores this binding on the root once its tag has been cleared.
        root.setTag(null);
        setRootTag(root);
    }
}
