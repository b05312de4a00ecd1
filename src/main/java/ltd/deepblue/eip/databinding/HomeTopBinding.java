/*
 * Abstract binding base whose constructor receives twelve views but keeps only topBar as a public
 * field. It forwards just the component, root and field count to ViewDataBinding.
 */
package ltd.deepblue.eip.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import ltd.deepblue.eip.ui.fragment.main.home.view.AliHeaderView;
import ltd.deepblue.eip.ui.fragment.main.home.view.AliQuickStartView;
import ltd.deepblue.eip.ui.fragment.main.home.view.AliTopBarView;

public abstract class HomeTopBinding extends ViewDataBinding {
    @NonNull
    public final AliTopBarView topBar;


    protected HomeTopBinding(Object bindingComponent, View root, int localFieldCount
            , AliTopBarView topBar
            , AliQuickStartView hsvQuickStart
            , RecyclerView rvDailyAttendance
            , AliHeaderView smyHeader
            , LinearLayout mContent
            , LinearLayout mHomeContent
            , LinearLayout mHomeFail
            , LinearLayout container
            , RecyclerView mailfriVisit
            , View guideSubordinateStaff
            , View shadow
            , SwipeRefreshLayout swipeContainer
    ) {
        super(bindingComponent, root, localFieldCount);
        // The @NonNull mark is not checked here; whatever is passed for topBar, null included, is
        // stored as is.
        this.topBar = topBar;
    }
}
