/*
 * Binds the scanned invoice details screen. Five text views, for the invoice code, number, sum,
 * date and check code, plus a help button are found by id through mapBindings and cast into final
 * fields. Nothing is bound by expression and the base tracks no observable fields, so no text is
 * set here.
 */
package ltd.deepblue.eip.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import ltd.deepblue.wallet.R;

/** Binding of activity_scanned_invoice_details: 6 views by id, nothing bound by expression. */
public class ScannedInvoiceDetailsBinding extends ViewDataBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.tv_invocie_code, 1);
        sViewsWithIds.put(R.id.tv_invoice_number, 2);
        sViewsWithIds.put(R.id.tv_invoice_sum, 3);
        sViewsWithIds.put(R.id.tv_invoice_date, 4);
        sViewsWithIds.put(R.id.tv_check_code, 5);
        sViewsWithIds.put(R.id.btnHelp, 6);
    }

    public final TextView tvInvocieCode;
    public final TextView tvInvoiceNumber;
    public final TextView tvInvoiceSum;
    public final TextView tvInvoiceDate;
    public final TextView tvCheckCode;
    public final Button btnHelp;

    public ScannedInvoiceDetailsBinding(DataBindingComponent bindingComponent, View root) {
        // Length 7 is the highest slot, 6, plus one; both constructors must agree on the slots,
        // since the private one reads indices 1 to 6 in the order sViewsWithIds assigns them.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }

    private ScannedInvoiceDetailsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.tvInvocieCode = (TextView) bindings[1];
        this.tvInvoiceNumber = (TextView) bindings[2];
        this.tvInvoiceSum = (TextView) bindings[3];
        this.tvInvoiceDate = (TextView) bindings[4];
        this.tvCheckCode = (TextView) bindings[5];
        this.btnHelp = (Button) bindings[6];
        root.setTag(null);
        setRootTag(root);
    }
}
