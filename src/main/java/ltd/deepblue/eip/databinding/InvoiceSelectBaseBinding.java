/*
 * Base binding for a selection screen that keeps a single view, the bottom LinearLayout, as a
 * public final field. Subclasses pass every view by position to the protected constructor, which
 * first initialises ViewDataBinding.
 */
package ltd.deepblue.eip.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;

public abstract class InvoiceSelectBaseBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.LinearLayout bottomLayout;

    /**
     * Parameter order is binding order: InvoiceSelectBinding passes bindings[1] sixth, and that
     * argument becomes bottomLayout.
     */
    protected InvoiceSelectBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView btnAllSelect
        , android.widget.ImageView btnNoSelect
        , android.widget.TextView btnOk
        , android.widget.ImageView btnSelect
        , android.support.constraint.ConstraintLayout clAllSelect
        , android.widget.LinearLayout bottomLayout
        , android.support.v7.widget.RecyclerView mRecyclerView
        , com.qmuiteam.qmui.widget.QMUITopBar topbar
        , android.widget.TextView tvAllSelect
        , android.widget.TextView tvMoney
        , android.widget.TextView tvSelectSum
        , android.view.View viewHorizontalLine
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        // Stored without a null check; @NonNull is only an annotation.
        this.bottomLayout = bottomLayout;
    }
}
