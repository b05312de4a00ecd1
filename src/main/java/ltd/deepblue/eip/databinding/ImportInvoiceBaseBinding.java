/*
 * Holds the views a mailbox import binding shares: the menu button, the import text button, the
 * circular progress button, the invoice list with its swipe-refresh container, and the last-import
 * text. It maps no ids itself. A subclass finds the views and passes them to the protected
 * constructor, which forwards the component, root and local field count to ViewDataBinding and
 * stores the views in final fields.
 */
package ltd.deepblue.eip.databinding;

import android.databinding.ViewDataBinding;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qmuiteam.qmui.widget.QMUITopBar;

import ltd.deepblue.eip.view.circularProgressButton.CircleProgressButton;

/** Base of the mailbox import binding: the invoice list and the import button with its progress. */
public abstract class ImportInvoiceBaseBinding extends ViewDataBinding {
    public final LinearLayout btnMenu;
    public final TextView btnImportMailInvoice;
    public final CircleProgressButton cpImportInvoice;
    public final RecyclerView mRecyclerView;
    public final SwipeRefreshLayout mSwipeRefreshLayout;
    public final TextView tvImportLasttime;

    protected ImportInvoiceBaseBinding(Object bindingComponent, View root, int localFieldCount,
            TextView btnImportMailInvoice, CircleProgressButton cpImportInvoice, ImageView ivIcon, LinearLayout btnMenu,
            RecyclerView mRecyclerView, SwipeRefreshLayout mSwipeRefreshLayout, QMUITopBar topbar,
            TextView tvImportLasttime, View viewHorizontalLine) {
        // The superclass is built first. Because the fields are final, this constructor is the
        // only place they are set, and a null argument leaves its field null for good.
        super(bindingComponent, root, localFieldCount);
        this.btnMenu = btnMenu;
        this.btnImportMailInvoice = btnImportMailInvoice;
        this.cpImportInvoice = cpImportInvoice;
        this.mRecyclerView = mRecyclerView;
        this.mSwipeRefreshLayout = mSwipeRefreshLayout;
        this.tvImportLasttime = tvImportLasttime;
    }
}
