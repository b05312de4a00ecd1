/*
 * Abstract data-binding base for the invoice remark screen. Its constructor passes the binding
 * component, root view and local field count to ViewDataBinding, then keeps three of the views it
 * is handed in public final fields, which callers read directly once construction is done.
 */
package ltd.deepblue.eip.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.qmuiteam.qmui.widget.QMUITopBar;

public abstract class AbstractInvoiceRemarkBinding extends ViewDataBinding {
    public final TextView mTextViewName;
    public final EditText mEditTextRemark;
    public final TextView mBtnSave;

    /**
     * Keeps the title name, the remark field and the save button for the screen.
     */
    protected AbstractInvoiceRemarkBinding(Object bindingComponent, View root, int localFieldCount, ImageView imageView2
            , TextView mBtnSave, TextView mTvInvoiceTitleName, View mViewBg, QMUITopBar topbar
            , EditText tvRemarks, View view_line_1, View view_line_2, View view_line_3) {
        super(bindingComponent, root, localFieldCount);
        // The view passed in as mTvInvoiceTitleName is published under the name mTextViewName.
        this.mTextViewName = mTvInvoiceTitleName;
        this.mEditTextRemark = tvRemarks;
        this.mBtnSave = mBtnSave;
    }
}
