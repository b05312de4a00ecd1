/*
 * Abstract data-binding base for an edit form. It exposes public final references to the save and
 * skip buttons, one Group, the address, bank, bank-account, taxpayer and phone edit fields, an
 * auto-complete name field and the info container. A concrete subclass looks the views up and
 * passes them in one long positional constructor call. Callers then read and fill the form only
 * through these fields.
 */
package ltd.deepblue.eip.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Group;
import android.support.constraint.Guideline;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Every field is final and is set once in the constructor, so a binding instance always points at
 * the same views for its whole life.
 */
public abstract class InvoiceEditBaseBinding2 extends ViewDataBinding {
    @NonNull
    public final Button saveButton;
    @NonNull
    public final Button skipButton;
    @NonNull
    public final Group addGroup;
    @NonNull
    public final EditText addressEdit;
    @NonNull
    public final EditText bankEdit;
    @NonNull
    public final EditText bankAccountEdit;
    @NonNull
    public final EditText taxpayerEdit;
    /**
     * Typed as AutoCompleteTextView, so callers can attach a suggestion adapter as well as read
     * typed text.
     */
    @NonNull
    public final AutoCompleteTextView unitNameEdit;
    @NonNull
    public final EditText unitPhoneEdit;
    @NonNull
    public final ConstraintLayout invoiceTitleInfoLayout;

    /**
     * Arguments are matched by position only. Swapping two arguments of the same type, such as two
     * EditText values, still compiles but wires the wrong view to a field.
     */
    protected InvoiceEditBaseBinding2( Object bindingComponent, View root, int localFieldCount
            , Button saveButton
            , Button skipButton
            , Group groupIsDefault 
            , Group groupPersonal 
            , Group groupPhone 
            , Group addGroup
            , Guideline guideLineEnd 
            , Guideline guideLineKey 
            , Guideline guideLineName 
            , Guideline guideLineNameEnd 
            , TextView labelUnitName
            , TextView labelAddress
            , TextView labelBank
            , TextView labelBankAccount
            , TextView labelTaxpayer
            , TextView labelUnitPhone
            , LinearLayout llInvoiceTitle
            , EditText addressEdit
            , EditText bankEdit
            , EditText bankAccountEdit
            , EditText taxpayerEdit
            , TextView tvTitle
            , AutoCompleteTextView unitNameEdit
            , EditText unitPhoneEdit
            , View viewLineAddress
            , View viewLineBank
            , View viewLineBankAccount
            , View viewLineInvoiceTitleType
            , View viewLineTaxpayer
            , View viewLineUnitPhone
            , ConstraintLayout invoiceTitleInfoLayout
            , TextView xingTaxpayer
            , TextView xingUnitName) {
        // ViewDataBinding is constructed first. The assignments after it only copy references and
        // do no view lookup of their own.
        super(bindingComponent, root, localFieldCount);
        this.saveButton = saveButton;
        this.skipButton = skipButton;
        // addGroup takes the fourth Group argument, which follows groupPhone in the parameter
        // list.
        this.addGroup = addGroup;
        this.addressEdit = addressEdit;
        this.bankEdit = bankEdit;
        this.bankAccountEdit = bankAccountEdit;
        this.taxpayerEdit = taxpayerEdit;
        this.unitNameEdit = unitNameEdit;
        this.unitPhoneEdit = unitPhoneEdit;
        this.invoiceTitleInfoLayout = invoiceTitleInfoLayout;
    }
}
