/*
 * Passes component, root and the observable field count to ViewDataBinding for a
 * guideline-and-title layout, keeping no view as a field.
 */
package ltd.deepblue.eip.databinding;

import android.databinding.ViewDataBinding;
import android.support.constraint.Guideline;
import android.view.View;
import android.widget.TextView;

public abstract class GuidelineTitleBindingBase extends ViewDataBinding {


    /**
     * Takes start before end, the reverse of GuidelineEdgeBindingBase, so a caller must pass the
     * guidelines in this order.
     */
    protected GuidelineTitleBindingBase(Object component,
                                        View root,
                                        int localFieldCount,
                                        Guideline guidelineStart,
                                        Guideline guidelineEnd,
                                        TextView tvTitle) {
        super(component, root, localFieldCount);
    }
}
