/*
 * Abstract binding base whose constructor takes a RecyclerView and a SwipeRefreshLayout but passes
 * only the component, root and field count to ViewDataBinding, keeping neither view.
 */
package ltd.deepblue.eip.databinding;

import android.databinding.ViewDataBinding;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public abstract class RefreshListBinding2 extends ViewDataBinding {

    protected RefreshListBinding2(Object bindingComponent, View root, int localFieldCount
            , RecyclerView lvContent
            , SwipeRefreshLayout swipeContainer
    ) {
        super(bindingComponent, root, localFieldCount);
    }
}
