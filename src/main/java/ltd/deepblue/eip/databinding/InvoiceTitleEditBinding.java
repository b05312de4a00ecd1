/*
 * Concrete binding for the invoice title edit form, built on InvoiceEditBaseBinding. A static
 * table assigns 54 view ids to slots 1 to 54. The public constructor lets
 * ViewDataBinding.mapBindings fill a 55-slot array from the inflated view tree, and the private
 * constructor casts each slot to the type the superclass constructor expects and passes it on,
 * keeping slot 0 as the root ConstraintLayout. A long dirtyFlags word, guarded by the binding's
 * monitor, records a pending rebind that invalidateAll raises and executeBindings clears.
 */
package ltd.deepblue.eip.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Group;
import android.support.constraint.Guideline;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Switch;
import android.widget.TextView;

import com.qmuiteam.qmui.widget.QMUITopBar;

import ltd.deepblue.wallet.R;

public class InvoiceTitleEditBinding extends InvoiceEditBaseBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Each put ties a layout id to its slot in the array that mapBindings returns; the array
        // size passed below, 55, must be greater than every slot number in this table, or that
        // view has no slot to land in.
        sViewsWithIds.put(R.id.topbar, 1);
        sViewsWithIds.put(R.id.view_line_top, 2);
        sViewsWithIds.put(R.id.guideLineKey, 3);
        sViewsWithIds.put(R.id.guideLineName, 4);
        sViewsWithIds.put(R.id.guideLineNameEnd, 5);
        sViewsWithIds.put(R.id.lable_default, 6);
        sViewsWithIds.put(R.id.lable_taxpayer, 7);
        sViewsWithIds.put(R.id.label_unit_name, 8);
        sViewsWithIds.put(R.id.lable_bank, 9);
        sViewsWithIds.put(R.id.lable_bank_account, 10);
        sViewsWithIds.put(R.id.lable_unit_phone, 11);
        sViewsWithIds.put(R.id.lable_address, 12);
        sViewsWithIds.put(R.id.lable_phone, 13);
        sViewsWithIds.put(R.id.lable_mail, 14);
        sViewsWithIds.put(R.id.mFlRemark, 15);
        sViewsWithIds.put(R.id.lable_remark, 16);
        sViewsWithIds.put(R.id.view_line_invoice_title_remarks_top, 17);
        sViewsWithIds.put(R.id.tv_remarks, 18);
        sViewsWithIds.put(R.id.view_line_invoice_title_remarks_bottom, 19);
        sViewsWithIds.put(R.id.btnSwitch, 20);
        sViewsWithIds.put(R.id.tv_unit_name, 21);
        sViewsWithIds.put(R.id.tv_taxpayer, 22);
        sViewsWithIds.put(R.id.tv_bank, 23);
        sViewsWithIds.put(R.id.tv_bank_account, 24);
        sViewsWithIds.put(R.id.tv_unit_phone, 25);
        sViewsWithIds.put(R.id.tv_address, 26);
        sViewsWithIds.put(R.id.tv_phone, 27);
        sViewsWithIds.put(R.id.tv_mail, 28);
        sViewsWithIds.put(R.id.btnOpenSecureMail, 29);
        sViewsWithIds.put(R.id.view_line_default, 30);
        sViewsWithIds.put(R.id.view_line_invoice_title_type, 31);
        sViewsWithIds.put(R.id.view_line_unit_name, 32);
        sViewsWithIds.put(R.id.view_line_taxpayer, 33);
        sViewsWithIds.put(R.id.view_line_bank, 34);
        sViewsWithIds.put(R.id.view_line_bank_account, 35);
        sViewsWithIds.put(R.id.view_line_unit_phone, 36);
        sViewsWithIds.put(R.id.view_line_address, 37);
        sViewsWithIds.put(R.id.view_line_phone, 38);
        sViewsWithIds.put(R.id.view_line_mail, 39);
        sViewsWithIds.put(R.id.xing_unit_name, 40);
        sViewsWithIds.put(R.id.xing_taxpayer, 41);
        sViewsWithIds.put(R.id.xing_phone, 42);
        sViewsWithIds.put(R.id.xing_mail, 43);
        sViewsWithIds.put(R.id.groupPersonal, 44);
        sViewsWithIds.put(R.id.groupisAdd, 45);
        sViewsWithIds.put(R.id.groupIsDefault, 46);
        sViewsWithIds.put(R.id.groupPhone, 47);
        sViewsWithIds.put(R.id.view_middle, 48);
        sViewsWithIds.put(R.id.gp_invoice_title_type, 49);
        sViewsWithIds.put(R.id.rb_unit, 50);
        sViewsWithIds.put(R.id.rb_personal, 51);
        sViewsWithIds.put(R.id.mLLAction, 52);
        sViewsWithIds.put(R.id.mBtnDelete, 53);
        sViewsWithIds.put(R.id.mBtnSave, 54);
    }

    @NonNull
    private final ConstraintLayout rootLayout;

    /**
     * -1 sets all 64 bits, so hasPendingBindings already reports true while the constructor is
     * still running; invalidateAll then narrows the flags to 1.
     */
    private long dirtyFlags = -1;

    public InvoiceTitleEditBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 55 is root slot 0 plus slots 1 to 54 from the table; adding an id with slot 55 means
        // raising this count to 56.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 55, sIncludes, sViewsWithIds));
    }

    private InvoiceTitleEditBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments go in the superclass constructor's parameter order, which jumps around the
        // slots, e.g. slot 29, then 20, then 49, and the four TextViews near the end run from 43
        // down to 40. Two views of the same class swapped here would compile and run but reach the
        // wrong fields, while a view of the wrong class fails with ClassCastException.
        super(bindingComponent, root, 0, (TextView) bindings[29], (Switch) bindings[20]
                , (RadioGroup) bindings[49], (Group) bindings[46], (Group) bindings[44]
                , (Group) bindings[47], (Group) bindings[45], (Guideline) bindings[3]
                , (Guideline) bindings[4], (Guideline) bindings[5], (TextView) bindings[8]
                , (TextView) bindings[12], (TextView) bindings[9], (TextView) bindings[10]
                , (TextView) bindings[6], (TextView) bindings[14], (TextView) bindings[13]
                , (TextView) bindings[16], (TextView) bindings[7], (TextView) bindings[11]
                , (TextView) bindings[53], (TextView) bindings[54], (FrameLayout) bindings[15]
                , (LinearLayout) bindings[52], (RadioButton) bindings[51], (RadioButton) bindings[50]
                , (QMUITopBar) bindings[1], (EditText) bindings[26], (EditText) bindings[23]
                , (EditText) bindings[24], (EditText) bindings[28], (EditText) bindings[27]
                , (EditText) bindings[18], (EditText) bindings[22], (AutoCompleteTextView) bindings[21]
                , (EditText) bindings[25], (View) bindings[37], (View) bindings[34]
                , (View) bindings[35], (View) bindings[30], (View) bindings[19]
                , (View) bindings[17], (View) bindings[31], (View) bindings[39]
                , (View) bindings[38], (View) bindings[33], (View) bindings[2]
                , (View) bindings[32], (View) bindings[36], (LinearLayout) bindings[48], (TextView) bindings[43]
                , (TextView) bindings[42], (TextView) bindings[41], (TextView) bindings[40]
        );
        // Slot 0 holds the root layout, which this cast requires to be a ConstraintLayout; its
        // plain tag is cleared on the next line.
        rootLayout = (ConstraintLayout) bindings[0];
        rootLayout.setTag(null);

        // setRootTag records this binding on the root view. invalidateAll comes last so that the
        // first rebind is requested only after every field has been assigned.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Set inside the lock so that a concurrent executeBindings cannot clear it midway;
            // requestRebind runs outside the lock.
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any non-zero value, including the initial -1, counts as pending.
            return dirtyFlags != 0;
        }
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // No view values are written, so running the bindings only resets the flags to 0, and
            // hasPendingBindings turns false.
            this.dirtyFlags = 0;
        }
    }
}
