package ltd.deepblue.eip.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.qmuiteam.qmui.widget.QMUITopBar;

public abstract class AbstractInvoiceRemarkBinding extends ViewDataBinding {

    /**
     * None of the view arguments is stored, so these views are reachable only through the root
     * view.
     */
    protected AbstractInvoiceRemarkBinding(Object bindingComponent, View root, int localFieldCount, ImageView imageView2
            , TextView mBtnSave, TextView mTvInvoiceTitleName, View mViewBg, QMUITopBar topbar
            , EditText tvRemarks, View view_line_1, View view_line_2, View view_line_3) {
        super(bindingComponent, root, localFieldCount);
    }
}
