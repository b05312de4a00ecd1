/*
 * Abstract binding base extending FamilyInvoiceBinding. Its constructor accepts a SlidingTabLayout
 * and a ViewPager besides the component, root and field count, and those three go to the
 * superclass constructor.
 */
package ltd.deepblue.eip.databinding;

import android.databinding.ViewDataBinding;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.flyco.tablayout.SlidingTabLayout;

public abstract class TabPagerBaseBinding extends FamilyInvoiceBinding {

    protected TabPagerBaseBinding( Object bindingComponent, View root,int localFieldCount
            , SlidingTabLayout tabLayout
            , ViewPager viewPager
    ) {
        super(bindingComponent, root, localFieldCount);
    }
}
