/*
 * Base binding for a list screen that keeps the RecyclerView, an InvoiceRecycleBinMenuView, a
 * bottom LinearLayout and a QMUITopBar as public final fields. RecycleBinBinding passes views by
 * position, and the constructor initialises ViewDataBinding before assigning them.
 */
package ltd.deepblue.eip.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;

public abstract class RecycleBinBaseBinding extends ViewDataBinding {
    @NonNull
    public final android.support.v7.widget.RecyclerView recyclerView;
    @NonNull
    public final ltd.deepblue.eip.view.bottomNavigatorView.InvoiceRecycleBinMenuView menuView;
    @NonNull
    public final android.widget.LinearLayout bottomLayout;
    @NonNull
    public final com.qmuiteam.qmui.widget.QMUITopBar topBar;

    /**
     * Arguments are positional; the subclass passes bindings[8] first as recyclerView and
     * bindings[9] fourth as menuView.
     */
    protected RecycleBinBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.support.v7.widget.RecyclerView recyclerView
        , android.widget.ImageView btnAllSelect
        , android.support.constraint.ConstraintLayout clAllSelect
        , ltd.deepblue.eip.view.bottomNavigatorView.InvoiceRecycleBinMenuView menuView
        , android.widget.LinearLayout bottomLayout
        , com.qmuiteam.qmui.widget.QMUITopBar topBar
        , android.widget.TextView tvAllSelect
        , android.widget.TextView tvSelectSum
        , android.view.View viewHorizontalLine
    ) {
        // Initialises the superclass first; _localFieldCount is 0 when called from
        // RecycleBinBinding.
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.menuView = menuView;
        this.bottomLayout = bottomLayout;
        this.topBar = topBar;
    }
}
