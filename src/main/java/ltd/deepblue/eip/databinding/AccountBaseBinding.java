/*
 * Abstract binding base for the secure mailbox phone layout. The constructor's view parameters
 * follow the layout's ids, and only the first three arguments reach ViewDataBinding.
 */
package ltd.deepblue.eip.databinding;

import android.databinding.ViewDataBinding;
import android.support.constraint.Guideline;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.qmuiteam.qmui.widget.QMUITopBar;

import ltd.deepblue.eip.view.ClearEditText;

/** Base of the secure mailbox phone binding; its screen reads the views by id. */
public abstract class AccountBaseBinding extends ViewDataBinding {
    /**
     * The view arguments must arrive in this exact order.
     */
    protected AccountBaseBinding(Object bindingComponent, View root, int localFieldCount, TextView btnHelpInstruction,
            Guideline guideLineEnd, Guideline guideLineStart, Button mBtnGetCode, Button mBtnOk, EditText mEditTextCode,
            ClearEditText mEditTextPhone, QMUITopBar topbar, TextView tvLabelNumbel, TextView tvLabelPhone,
            TextView tvTips, View viewCodeLine, View viewPhone) {
        super(bindingComponent, root, localFieldCount);
    }
}
