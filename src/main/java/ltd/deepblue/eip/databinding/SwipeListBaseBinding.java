/*
 * Abstract binding base whose constructor forwards the component, root and local field count to
 * ViewDataBinding. Its recycler, swipe-refresh and top bar arguments are not stored.
 */
package ltd.deepblue.eip.databinding;

import android.databinding.ViewDataBinding;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.qmuiteam.qmui.widget.QMUITopBar;

public abstract class SwipeListBaseBinding extends ViewDataBinding {

    protected SwipeListBaseBinding(Object bindingComponent, View root, int localFieldCount, RecyclerView recyclerView, SwipeRefreshLayout swipeRefreshLayout, QMUITopBar topbar) {
        super(bindingComponent, root, localFieldCount);
    }
}
