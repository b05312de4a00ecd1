/*
 * Abstract base that exposes the views of an invoice menu screen as public final fields for
 * subclasses and callers to use. The constructor receives seventeen views and assigns twelve of
 * them, forwarding only the binding component, root and observed-field count to ViewDataBinding.
 * The reload and menu buttons, head layout, coordinator layout and divider are accepted but not
 * kept.
 */
package ltd.deepblue.eip.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.qmuiteam.qmui.widget.QMUITopBar;

import ltd.deepblue.eip.view.bottomNavigatorView.InvoiceMenuView;

public abstract class InvoiceMenuBaseBinding extends ViewDataBinding {
    /**
     * Set from the rootView argument, which is separate from the root handed to ViewDataBinding
     * and returned by its getRoot.
     */
    @NonNull
    public final android.view.View rootView;
    @NonNull
    public final InvoiceMenuView invoiceMenu;
    @NonNull
    public final ImageButton rightButton;
    @NonNull
    public final ImageButton leftButton;
    @NonNull
    public final LinearLayout contentLayout;
    @NonNull
    public final AppBarLayout appBar;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final RecyclerView secondRecyclerView;
    @NonNull
    public final LinearLayout bottomLayout;
    @NonNull
    public final RecyclerView listView;
    @NonNull
    public final QMUITopBar topBar;
    @NonNull
    public final QMUITopBar secondTopBar;

    /**
     * Arguments are positional. btnReload and btnMenu come first and are dropped, then leftButton
     * and rightButton are stored, so a subclass passing the four ImageButtons in another order
     * would put the wrong buttons in the fields without any cast error.
     */
    protected InvoiceMenuBaseBinding(Object bindingComponent, View root, int localFieldCount
            , android.view.View rootView
            , ltd.deepblue.eip.view.bottomNavigatorView.InvoiceMenuView invoiceMenu
            , android.widget.ImageButton btnReload
            , android.widget.ImageButton btnMenu
            , android.widget.ImageButton leftButton
            , android.widget.ImageButton rightButton
            , android.widget.LinearLayout layoutHead
            , android.widget.LinearLayout contentLayout
            , android.support.design.widget.AppBarLayout appBar
            , android.support.design.widget.CoordinatorLayout coordinatorLayou
            , android.support.v7.widget.RecyclerView recyclerView
            , android.support.v7.widget.RecyclerView secondRecyclerView
            , android.widget.LinearLayout bottomLayout
            , android.support.v7.widget.RecyclerView listView
            , com.qmuiteam.qmui.widget.QMUITopBar topBar
            , com.qmuiteam.qmui.widget.QMUITopBar secondTopBar
            , android.view.View viewDivide
    ) {
        super(bindingComponent, root, localFieldCount);
        this.rootView = rootView;
        this.invoiceMenu = invoiceMenu;
        this.leftButton = leftButton;
        this.rightButton = rightButton;
        this.contentLayout = contentLayout;
        this.appBar = appBar;
        this.recyclerView = recyclerView;
        this.secondRecyclerView = secondRecyclerView;
        this.bottomLayout = bottomLayout;
        this.listView = listView;
        this.topBar = topBar;
        this.secondTopBar = secondTopBar;
    }
}
