/*
 * Passes component, root and the observable field count to ViewDataBinding for the split info
 * item. It exposes the root LinearLayout as a public field.
 */
package ltd.deepblue.eip.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public abstract class ItemSplitInfoBindingBase extends ViewDataBinding {
    @NonNull
    public final LinearLayout rootLayout;

    /**
     * Left views come first, content before container. Right views put line and content before
     * title, and rootLayout is last. Callers must pass slots in this sequence: 5, 1, 2, 3, 4, 6,
     * 7, 9, 10, 8, 0.
     */
    protected ItemSplitInfoBindingBase(Object component,
                                       View root,
                                       int localFieldCount,
                                       TextView RlLeftTvContent,
                                       RelativeLayout rlLeft,
                                       ImageView rlLeftIV,
                                       TextView rlLeftTvTitle,
                                       View rlLine,
                                       RelativeLayout rlRight,
                                       ImageView rlRightIV,
                                       View rlRightLine,
                                       TextView rlRightTvContent,
                                       TextView rlRightTvTitle,
                                       LinearLayout rootLayout) {
        super(component, root, localFieldCount);
        this.rootLayout = rootLayout;
    }

}
