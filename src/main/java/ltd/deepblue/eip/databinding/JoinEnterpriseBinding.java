/*
 * Gives typed access to six views of the join-enterprise layout. The public constructor has
 * mapBindings walk the root's view tree and fill one array slot for each view whose id is listed
 * in sViewsWithIds. The private constructor then casts those slots into final fields. Nothing is
 * bound by expression, so the base class tracks no observable fields.
 */
package ltd.deepblue.eip.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.qmuiteam.qmui.widget.QMUITopBar;

import ltd.deepblue.wallet.R;

/** Binding of activity_join_enterprise: 6 views by id, nothing bound by expression. */
public class JoinEnterpriseBinding extends ViewDataBinding {
    /**
     * Maps each layout id to its slot in the bindings array; only slots 1 to 6 are used, and the
     * private constructor reads them in this order.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.topbar, 1);
        sViewsWithIds.put(R.id.layout_join_success, 2);
        sViewsWithIds.put(R.id.txt_company, 3);
        sViewsWithIds.put(R.id.btn_confirm, 4);
        sViewsWithIds.put(R.id.layout_join_fail, 5);
        sViewsWithIds.put(R.id.btnRescan, 6);
    }

    public final QMUITopBar topbar;
    public final LinearLayout layoutJoinSuccess;
    public final TextView txtCompany;
    public final Button btnConfirm;
    public final LinearLayout layoutJoinFail;
    public final Button btnRescan;

    public JoinEnterpriseBinding(DataBindingComponent bindingComponent, View root) {
        // The length 7 is the highest slot, 6, plus one; a view missing from the tree leaves its
        // slot null, and the matching field then stays null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }

    private JoinEnterpriseBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.topbar = (QMUITopBar) bindings[1];
        this.layoutJoinSuccess = (LinearLayout) bindings[2];
        this.txtCompany = (TextView) bindings[3];
        this.btnConfirm = (Button) bindings[4];
        this.layoutJoinFail = (LinearLayout) bindings[5];
        this.btnRescan = (Button) bindings[6];
        root.setTag(null);
        setRootTag(root);
    }
}
