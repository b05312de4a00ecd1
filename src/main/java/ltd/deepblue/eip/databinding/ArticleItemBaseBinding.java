/*
 * Abstract base for the article item binding: its constructor receives six views cast by the
 * subclass, yet passes only the binding component, root view and observed-field count on to
 * ViewDataBinding.
 */
package ltd.deepblue.eip.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;

public abstract class ArticleItemBaseBinding extends ViewDataBinding {

    protected ArticleItemBaseBinding(Object bindingComponent, View root, int localFieldCount
            , android.widget.TextView mIv_label
            , android.support.constraint.ConstraintLayout rootLayout
            , android.widget.TextView tvReadCount
            , android.widget.TextView tvTitle
            , android.widget.ImageView userHead
            , android.view.View v_divide_line
    ) {
        super(bindingComponent, root, localFieldCount);
    }
}
