/*
 * Abstract binding base whose constructor forwards only the component, root and local field count
 * to ViewDataBinding. It stores none of its seven view parameters, but their order fixes how
 * SearchTabBinding must pass its bindings array entries.
 */
package ltd.deepblue.eip.databinding;

import android.databinding.ViewDataBinding;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import com.androidkun.xtablayout.XTabLayout;

public abstract class FrameTabBaseBinding extends ViewDataBinding {

    protected FrameTabBaseBinding(Object bindingComponent, View root, int localFieldCount
            , View mBusinessSearchTopBar
            , FrameLayout mFlxTablayout
            , View mSarchTopbar
            , RecyclerView mTabRecyclerView
            , ViewPager mViewPager
            , View mWalletSearchTopBar
            , XTabLayout xTablayout
    ) {
        super(bindingComponent, root, localFieldCount);
    }
}
