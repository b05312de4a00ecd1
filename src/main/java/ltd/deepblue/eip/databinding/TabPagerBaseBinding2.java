/*
 * Abstract binding base that fixes a four-view constructor signature for TabBinding. It forwards
 * only the component, root and field count to ViewDataBinding and stores none of the views.
 */
package ltd.deepblue.eip.databinding;

import android.databinding.ViewDataBinding;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.androidkun.xtablayout.XTabLayout;

public abstract class TabPagerBaseBinding2 extends ViewDataBinding {

    protected TabPagerBaseBinding2(Object bindingComponent, View root, int localFieldCount
            , View mSarchTopbar
            , RecyclerView mTabRecyclerView
            , ViewPager mViewPager
            , XTabLayout xTablayout
    ) {
        super(bindingComponent, root, localFieldCount);
    }
}
