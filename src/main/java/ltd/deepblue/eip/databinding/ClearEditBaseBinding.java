/*
 * Abstract base binding for a layout with a clearable text field and a confirm button. It exposes
 * those two views as public final fields to whatever holds the binding, and SetMailBinding fills
 * it from its mapped view array.
 */
package ltd.deepblue.eip.databinding;

import android.databinding.ViewDataBinding;
import android.support.constraint.Guideline;
import android.view.View;
import android.widget.Button;

import com.qmuiteam.qmui.widget.QMUITopBar;

import ltd.deepblue.eip.view.ClearEditText;
import ltd.deepblue.eip.view.NoPaddingTextView;

/**
 * Base for bindings with one clearable text field; keeps the field and its save button.
 */
public abstract class ClearEditBaseBinding extends ViewDataBinding {
    /**
     * Set from the clearEditText argument; in SetMailBinding that view comes from slot 5 of the
     * mapped array.
     */
    public final ClearEditText emailInput;
    public final Button saveButton;

    protected ClearEditBaseBinding(Object bindingComponent, View root, int localFieldCount,
                                   View ViewSecureMail,
                                   ClearEditText clearEditText,
                                   Guideline guideLineEnd,
                                   Guideline guideLineStart,
                                   NoPaddingTextView lableSetMail,
                                   Button mBtnOk,
                                   QMUITopBar topbar) {
        super(bindingComponent, root, localFieldCount);
        this.emailInput = clearEditText;
        this.saveButton = mBtnOk;
    }
}
