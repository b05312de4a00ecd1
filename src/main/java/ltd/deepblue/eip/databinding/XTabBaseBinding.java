/*
 * Abstract binding base whose constructor takes a placeholder view, a RecyclerView, a ViewPager
 * and an XTabLayout besides the standard arguments, and passes the component, root and field count
 * to ViewDataBinding.
 */
package ltd.deepblue.eip.databinding;

import android.databinding.ViewDataBinding;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.androidkun.xtablayout.XTabLayout;

public abstract class XTabBaseBinding extends ViewDataBinding {


    protected XTabBaseBinding( Object bindingComponent, View root,int localFieldCount
            , View xTabPlaceholder
            , RecyclerView xTabRecyclerView
            , ViewPager xTabViewPager
            , XTabLayout xTabXtablayout
    ) {
        super(bindingComponent, root, localFieldCount);
    }
}
