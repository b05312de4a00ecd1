/*
 * Abstract base for a receive-invoice layout. It forwards the binding component, root and field
 * count to ViewDataBinding and exposes some of its view arguments as public final fields. The
 * image view, tips label and top bar are not stored, so callers of this type can reach only the
 * five kept views.
 */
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
    public final TextView lastDaysText;
    public final RelativeLayout settingItem;
    public final RecyclerView recyclerView;
    public final TextView providerNames;
    public final LinearLayout emptyLayout;

    /**
     * Takes eight views and keeps the five the settings screen fills.
     */
    protected ReceiveInvoiceBaseBinding(Object bindingComponent, View root, int localFieldCount, ImageView ivRight, LinearLayout llReceiveInvoiceAccept, RecyclerView mRecyclerView, TextView mTvLableThirdReceiveInvoice, TextView mTvLableTips, RelativeLayout rlReceive, QMUITopBar topbar, TextView tvRight) {
        super(bindingComponent, root, localFieldCount);
        // Each field takes an argument with a different name: lastDaysText is tvRight, settingItem
        // is rlReceive, recyclerView is mRecyclerView, providerNames is
        // mTvLableThirdReceiveInvoice, and emptyLayout is llReceiveInvoiceAccept. A subclass must
        // pass the views in parameter order for these to line up.
        this.lastDaysText = tvRight;
        this.settingItem = rlReceive;
        this.recyclerView = mRecyclerView;
        this.providerNames = mTvLableThirdReceiveInvoice;
        this.emptyLayout = llReceiveInvoiceAccept;
    }
}
