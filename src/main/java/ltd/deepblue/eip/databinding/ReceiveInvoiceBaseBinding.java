package ltd.deepblue.eip.databinding;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qmuiteam.qmui.widget.QMUITopBar;

public abstract class ReceiveInvoiceBaseBinding extends ViewDataBinding {

    /**
     * Takes eight views but stores none. Only the root and the local field count reach
     * ViewDataBinding.
     */
    protected ReceiveInvoiceBaseBinding(Object bindingComponent, View root, int localFieldCount, ImageView ivRight, LinearLayout llReceiveInvoiceAccept, RecyclerView mRecyclerView, TextView mTvLableThirdReceiveInvoice, TextView mTvLableTips, RelativeLayout rlReceive, QMUITopBar topbar, TextView tvRight) {
        super(bindingComponent, root, localFieldCount);
    }
}
