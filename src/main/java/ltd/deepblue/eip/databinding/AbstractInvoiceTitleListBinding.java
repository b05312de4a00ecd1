/*
 * Abstract data-binding base for the invoice title list screen. A subclass resolves the views and
 * passes them in; the constructor forwards the binding component, root and field count to
 * ViewDataBinding and stores the list container, RecyclerView and SwipeRefreshLayout in public
 * final fields marked non-null.
 */
package ltd.deepblue.eip.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.qmuiteam.qmui.widget.QMUITopBar;

public abstract class AbstractInvoiceTitleListBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout listLayout;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final SwipeRefreshLayout refreshLayout;

    protected AbstractInvoiceTitleListBinding(Object bindingComponent, View root, int localFieldCount
            , LinearLayout listLayout, RecyclerView recyclerView, SwipeRefreshLayout refreshLayout
            , QMUITopBar topbar) {
        super(bindingComponent, root, localFieldCount);
        this.listLayout = listLayout;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
    }
}
