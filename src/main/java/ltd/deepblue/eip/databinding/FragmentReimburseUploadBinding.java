/*
 * Gives typed access to the reimbursement upload layout, which has three parts. A no-enterprise
 * panel holds a scan button, and an enterprise panel holds a second scan button. Below them are
 * the invoice list and a summary row with select-all and deselect-all icons, total and selected
 * amount texts and a submit button. An id-to-slot table drives mapBindings, and the private
 * constructor casts the twelve resulting slots into final fields.
 */
package ltd.deepblue.eip.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.qmuiteam.qmui.widget.QMUITopBar;

import ltd.deepblue.wallet.R;

/** Binding of fragment_reimburse_upload: 12 views by id, nothing bound by expression. */
public class FragmentReimburseUploadBinding extends ViewDataBinding {
    /**
     * Twelve entries with slots 1 to 12. Adding a view needs a new entry, a new field, a new cast
     * and a slot count one larger.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.titleBar, 1);
        sViewsWithIds.put(R.id.noEnterpriseLayout, 2);
        sViewsWithIds.put(R.id.scanButton, 3);
        sViewsWithIds.put(R.id.enterpriseLayout, 4);
        sViewsWithIds.put(R.id.secondScanButton, 5);
        sViewsWithIds.put(R.id.rvInvoices, 6);
        sViewsWithIds.put(R.id.llSummary, 7);
        sViewsWithIds.put(R.id.ivSelectAll, 8);
        sViewsWithIds.put(R.id.ivDeselectAll, 9);
        sViewsWithIds.put(R.id.tvTotalAmount, 10);
        sViewsWithIds.put(R.id.tvSelectedAmount, 11);
        sViewsWithIds.put(R.id.btnSubmit, 12);
    }

    public final QMUITopBar titleBar;
    public final LinearLayout noEnterpriseLayout;
    public final Button scanButton;
    public final LinearLayout enterpriseLayout;
    public final Button secondScanButton;
    public final RecyclerView rvInvoices;
    public final LinearLayout llSummary;
    public final ImageView ivSelectAll;
    public final ImageView ivDeselectAll;
    public final TextView tvTotalAmount;
    public final TextView tvSelectedAmount;
    public final Button btnSubmit;

    public FragmentReimburseUploadBinding(DataBindingComponent bindingComponent, View root) {
        // The 13 here must exceed the highest slot in the table. A mapped index past the array's
        // end would throw while mapBindings fills it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, null, sViewsWithIds));
    }

    private FragmentReimburseUploadBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable variables are registered for this layout.
        super(bindingComponent, root, 0);
        this.titleBar = (QMUITopBar) bindings[1];
        this.noEnterpriseLayout = (LinearLayout) bindings[2];
        this.scanButton = (Button) bindings[3];
        this.enterpriseLayout = (LinearLayout) bindings[4];
        this.secondScanButton = (Button) bindings[5];
        this.rvInvoices = (RecyclerView) bindings[6];
        this.llSummary = (LinearLayout) bindings[7];
        this.ivSelectAll = (ImageView) bindings[8];
        this.ivDeselectAll = (ImageView) bindings[9];
        this.tvTotalAmount = (TextView) bindings[10];
        this.tvSelectedAmount = (TextView) bindings[11];
        this.btnSubmit = (Button) bindings[12];
        // Runs last, so every field is set before the binding is attached to the root view.
        root.setTag(null);
        setRootTag(root);
    }
}
