/*
 * Abstract base for the invoice item binding. Its constructor takes fourteen views of the item
 * layout and forwards only the binding component, root and observed-field count to
 * ViewDataBinding. It keeps two of those views as public fields: the outer frame and the
 * constraint layout.
 */
package ltd.deepblue.eip.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.FrameLayout;

public abstract class InvoiceBaseBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout frame;
    @NonNull
    public final ConstraintLayout constraint;

    /**
     * Parameter order must match the casts in InvoiceItemBinding, which passes slots 4, 7, 8, 0,
     * 1, 3, 13, 9, 10, 6, 11, 5, 12, 2 in that sequence.
     */
    protected InvoiceBaseBinding(Object bindingComponent, View root, int localFieldCount
            , android.support.constraint.Guideline endGuidelin
            , android.widget.ImageView ivInvoiceValidate
            , android.widget.ImageView ivNotComplete
            , android.widget.FrameLayout frame
            , android.support.constraint.ConstraintLayout constraint
            , android.support.constraint.Guideline statGuidelin
            , android.widget.TextView tvDrawer
            , android.widget.TextView tvInvoiceStatus
            , android.widget.TextView tvMoney
            , android.widget.TextView tvName
            , android.widget.TextView tvOpenTime
            , android.widget.TextView tvUpdatetime
            , android.view.View viewDivide
            , android.view.View viewHorizontalLine
    ) {
        super(bindingComponent, root, localFieldCount);
        this.frame = frame;
        this.constraint = constraint;
    }
}
