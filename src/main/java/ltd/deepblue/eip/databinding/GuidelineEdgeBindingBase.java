/*
 * Passes component, root and the observable field count to ViewDataBinding for the edge-guideline
 * layout. It keeps no view as a field.
 */
package ltd.deepblue.eip.databinding;

import android.databinding.ViewDataBinding;
import android.support.constraint.Guideline;
import android.view.View;
import android.widget.TextView;

public abstract class GuidelineEdgeBindingBase extends ViewDataBinding {
    /**
     * Parameter order is end, start, title, so a caller passes slots 2, 1, 3 in that order.
     */
    protected GuidelineEdgeBindingBase(Object component,
                                       View root,
                                       int localFieldCount,
                                       Guideline guidelineEnd,
                                       Guideline guidelineStart,
                                       TextView tvTitle) {
        super(component, root, localFieldCount);
    }
}
