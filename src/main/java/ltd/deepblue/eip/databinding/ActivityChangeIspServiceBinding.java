/*
 * Binds the ISP service change layout. mapBindings finds the top bar and the tip text by id, and
 * the constructor keeps them as final fields.
 */
package ltd.deepblue.eip.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;
import com.qmuiteam.qmui.widget.QMUITopBar;

import ltd.deepblue.eip.R;

/** Binding of activity_change_isp_service: 2 views by id, nothing bound by expression. */
public class ActivityChangeIspServiceBinding extends ViewDataBinding {
    /**
     * The id map is shared by all instances. Slots 1 and 2 match the casts below, so adding a view
     * means adding its id here, raising the array size and casting its slot.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.topBar, 1);
        sViewsWithIds.put(R.id.tvTip, 2);
    }

    public final QMUITopBar topBar;
    public final TextView tvTip;

    public ActivityChangeIspServiceBinding(DataBindingComponent bindingComponent, View root) {
        // The array has 3 slots: the root plus the two mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private ActivityChangeIspServiceBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.topBar = (QMUITopBar) bindings[1];
        this.tvTip = (TextView) bindings[2];
        root.setTag(null);
        setRootTag(root);
    }
}
