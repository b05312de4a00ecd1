/*
 * Passes component, root and the observable field count to ViewDataBinding for the pager layout.
 * It keeps no view; the text comes before the pager in its parameters.
 */
package ltd.deepblue.eip.databinding;

import android.databinding.ViewDataBinding;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

public abstract class ViewPagerBindingBase extends ViewDataBinding {
    protected ViewPagerBindingBase(Object component,
                                   View root,
                                   int localFieldCount,
                                   TextView tvPicCount,
                                   ViewPager viewPager) {
        super(component, root, localFieldCount);
    }
}
