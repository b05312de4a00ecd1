/*
 * Holds the views of an editing form (text inputs, an auto-complete field, a switch, radio buttons
 * and ConstraintLayout groups) as public final fields, so callers reach them without looking them
 * up by id. A subclass supplies the views through the protected constructor in a fixed positional
 * order. The constructor first forwards the binding component, root view and local field count to
 * ViewDataBinding, then copies views into fields. The fields are never read or changed here after
 * construction.
 */
package ltd.deepblue.eip.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;

/**
 * Abstract, so it is only created through a subclass that calls the protected constructor with the
 * inflated views.
 */
public abstract class InvoiceEditBaseBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView invoiceNoTip;
    @NonNull
    public final android.widget.Switch switchView;
    /**
     * A ConstraintLayout Group applies its visibility to every view it references, so each of
     * groupMoney, groupAdd, groupBank and groupFlow shows or hides a whole section with one call.
     */
    @NonNull
    public final android.support.constraint.Group groupMoney;
    @NonNull
    public final android.support.constraint.Group groupAdd;
    @NonNull
    public final android.support.constraint.Group groupBank;
    @NonNull
    public final android.support.constraint.Group groupFlow;
    @NonNull
    public final android.widget.TextView titleFlow;
    @NonNull
    public final android.widget.TextView tvExtraCode;
    @NonNull
    public final android.widget.TextView tvCheckInvoice;
    @NonNull
    public final android.widget.TextView bankTip;
    /**
     * These two radio buttons are exposed on their own fields; read isChecked on each to learn
     * which option the user chose.
     */
    @NonNull
    public final android.widget.RadioButton invoiceTypeNoTax;
    @NonNull
    public final android.widget.RadioButton invoiceTypeYesTax;
    @NonNull
    public final android.widget.EditText bankAc;
    @NonNull
    public final android.widget.EditText bankId;
    @NonNull
    public final android.widget.EditText invoiceTaxNo;
    @NonNull
    public final android.widget.EditText flowName;
    @NonNull
    public final android.widget.EditText invoiceName;
    @NonNull
    public final android.widget.EditText tvNumber;
    @NonNull
    public final android.widget.EditText line2;
    /**
     * line1 is an AutoCompleteTextView, while line2 and line3 are plain EditTexts, so only line1
     * can show a suggestion dropdown once an adapter is set on it.
     */
    @NonNull
    public final android.widget.AutoCompleteTextView line1;
    @NonNull
    public final android.widget.EditText line3;
    @NonNull
    public final android.view.View viewInvoiceTitle13;

    /**
     * Arguments are matched by position only. A subclass must pass each view in exactly this
     * order, and swapping two arguments of the same type, such as two TextViews, still compiles
     * but stores the wrong view in a field.
     */
    protected InvoiceEditBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView invoiceNoTip
        , android.widget.Switch switchView
        , android.widget.RadioGroup invoiceMoney
        , android.support.constraint.Group groupMoney
        , android.support.constraint.Group groupAdd
        , android.support.constraint.Group groupBank
        , android.support.constraint.Group groupFlow
        , android.support.constraint.Guideline tvEndGuideBank
        , android.support.constraint.Guideline tvStartGuideAddFlow
        , android.support.constraint.Guideline tvStartGuideFlow
        , android.widget.TextView titleFlow
        , android.widget.TextView invoiceMoneyValue
        , android.widget.TextView invoiceContentValue
        , android.widget.TextView tvInvoiceCompany
        , android.widget.TextView tvAddressPhoneContent
        , android.widget.TextView tvAddress
        , android.widget.TextView tvPhoneBank
        , android.widget.TextView tvExtraCode
        , android.widget.TextView tvPhoneInvoiceValue
        , android.widget.TextView tvAdd
        , android.widget.TextView tvCheckInvoice
        , android.widget.TextView bankTip
        , android.widget.FrameLayout mUcrop
        , android.widget.LinearLayout mAllView
        , android.widget.RadioButton invoiceTypeNoTax
        , android.widget.RadioButton invoiceTypeYesTax
        , com.qmuiteam.qmui.widget.QMUITopBar topbar
        , android.widget.EditText bankAc
        , android.widget.EditText bankId
        , android.widget.EditText invoiceTaxNo
        , android.widget.EditText flowName
        , android.widget.EditText invoiceName
        , android.widget.EditText tvNumber
        , android.widget.EditText line2
        , android.widget.AutoCompleteTextView line1
        , android.widget.EditText line3
        , android.view.View viewInvoiceTitle
        , android.view.View viewInvoiceTitle3
        , android.view.View viewInvoiceTitle4
        , android.view.View viewInvoiceTitle5
        , android.view.View viewInvoiceTitle6
        , android.view.View viewInvoiceTitle7
        , android.view.View viewInvoiceTitle8
        , android.view.View viewInvoiceTitle9
        , android.view.View viewInvoiceTitle10
        , android.view.View viewInvoiceTitle11
        , android.view.View viewInvoiceTitle12
        , android.view.View viewInvoiceTitle13
        , android.view.View viewInvoiceTitle14
        , android.widget.LinearLayout contentLayout
        , android.widget.TextView tvBank
        , android.widget.TextView tvBankAc
        , android.widget.TextView tvBankId
        , android.widget.TextView tvPhone
    ) {
        // The ViewDataBinding superclass must be initialised first; _localFieldCount sets how many
        // observable local fields it tracks, and 0 means none.
        super(_bindingComponent, _root, _localFieldCount);
        // @NonNull is not checked at run time, so whatever the subclass passes, null included, is
        // stored as it is.
        this.invoiceNoTip = invoiceNoTip;
        this.switchView = switchView;
        this.groupMoney = groupMoney;
        this.groupAdd = groupAdd;
        this.groupBank = groupBank;
        this.groupFlow = groupFlow;
        this.titleFlow = titleFlow;
        this.tvExtraCode = tvExtraCode;
        this.tvCheckInvoice = tvCheckInvoice;
        this.bankTip = bankTip;
        this.invoiceTypeNoTax = invoiceTypeNoTax;
        this.invoiceTypeYesTax = invoiceTypeYesTax;
        this.bankAc = bankAc;
        this.bankId = bankId;
        this.invoiceTaxNo = invoiceTaxNo;
        this.flowName = flowName;
        this.invoiceName = invoiceName;
        this.tvNumber = tvNumber;
        this.line2 = line2;
        this.line1 = line1;
        this.line3 = line3;
        this.viewInvoiceTitle13 = viewInvoiceTitle13;
    }
}
