package ltd.deepblue.eip.databinding;

import android.databinding.ViewDataBinding;
import android.support.constraint.Guideline;
import android.view.View;
import android.widget.Button;

import com.qmuiteam.qmui.widget.QMUITopBar;

import ltd.deepblue.eip.view.ClearEditText;
import ltd.deepblue.eip.view.NoPaddingTextView;

/**
 * Base for bindings with one clearable text field. Only the root and the field count reach
 * ViewDataBinding. The view arguments are not stored and only fix the order subclasses pass them
 * in.
 */
public abstract class ClearEditBaseBinding extends ViewDataBinding {
    protected ClearEditBaseBinding(Object bindingComponent, View root, int localFieldCount,
                                   View ViewSecureMail,
                                   ClearEditText clearEditText,
                                   Guideline guideLineEnd,
                                   Guideline guideLineStart,
                                   NoPaddingTextView lableSetMail,
                                   Button mBtnOk,
                                   QMUITopBar topbar) {
        super(bindingComponent, root, localFieldCount);
    }
}
