/*
 * Abstract binding base whose constructor takes a SlidingTabLayout and a ViewPager besides the
 * standard arguments, and passes the component, root and field count to ViewDataBinding.
 */
package ltd.deepblue.eip.databinding;

import android.databinding.ViewDataBinding;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.flyco.tablayout.SlidingTabLayout;

public abstract class TabLayoutBaseBinding extends ViewDataBinding {

    protected TabLayoutBaseBinding( Object bindingComponent, View root,int localFieldCount
            , SlidingTabLayout tabLayout
            , ViewPager viewPager
    ) {
        super(bindingComponent, root, localFieldCount);
    }
}
