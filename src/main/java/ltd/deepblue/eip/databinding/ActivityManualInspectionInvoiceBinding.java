/*
 * Gives the manual invoice entry screen typed access to nine views found by id once: four edit
 * texts, three linear layouts, one text view and a submit button. The public constructor has
 * mapBindings fill a ten-slot array through sViewsWithIds, and the private constructor casts slots
 * 1 to 9 in order into final fields. Slot 0 is left unread.
 */
package ltd.deepblue.eip.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import ltd.deepblue.eip.R;

/** Binding of activity_manual_inspection_invoice: 9 views by id, nothing bound by expression. */
public class ActivityManualInspectionInvoiceBinding extends ViewDataBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Each slot number here must match the index that the private constructor casts into the
        // corresponding field.
        sViewsWithIds.put(R.id.mEtInvoiceCode, 1);
        sViewsWithIds.put(R.id.mEtInvoiceNumber, 2);
        sViewsWithIds.put(R.id.mLlMakeDate, 3);
        sViewsWithIds.put(R.id.mTvMakeDate, 4);
        sViewsWithIds.put(R.id.mLlCheckCode, 5);
        sViewsWithIds.put(R.id.mEtCheckCode, 6);
        sViewsWithIds.put(R.id.mLlInvoiceTotalPrice, 7);
        sViewsWithIds.put(R.id.mEtInvoiceTotalPrice, 8);
        sViewsWithIds.put(R.id.mBtnSubmit, 9);
    }

    public final EditText mEtInvoiceCode;
    public final EditText mEtInvoiceNumber;
    public final LinearLayout mLlMakeDate;
    public final TextView mTvMakeDate;
    public final LinearLayout mLlCheckCode;
    public final EditText mEtCheckCode;
    public final LinearLayout mLlInvoiceTotalPrice;
    public final EditText mEtInvoiceTotalPrice;
    public final Button mBtnSubmit;

    public ActivityManualInspectionInvoiceBinding(DataBindingComponent bindingComponent, View root) {
        // Ten is the highest slot, 9, plus one, so adding a view means growing this count.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
    }

    private ActivityManualInspectionInvoiceBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mEtInvoiceCode = (EditText) bindings[1];
        this.mEtInvoiceNumber = (EditText) bindings[2];
        this.mLlMakeDate = (LinearLayout) bindings[3];
        // The make date is shown in a TextView, not an EditText, and its wrapping layout sits in
        // the slot before it.
        this.mTvMakeDate = (TextView) bindings[4];
        this.mLlCheckCode = (LinearLayout) bindings[5];
        this.mEtCheckCode = (EditText) bindings[6];
        this.mLlInvoiceTotalPrice = (LinearLayout) bindings[7];
        this.mEtInvoiceTotalPrice = (EditText) bindings[8];
        this.mBtnSubmit = (Button) bindings[9];
        root.setTag(null);
        setRootTag(root);
    }
}
