/*
 * Abstract binding base that exposes a RecyclerView and its SwipeRefreshLayout as public final
 * fields, filled once from the subclass constructor.
 */
package ltd.deepblue.eip.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public abstract class RefreshListBaseBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final SwipeRefreshLayout swipeRefreshLayout;

    /**
     * The recycler view comes before the refresh layout, and subclasses must pass them in that
     * order.
     */
    protected RefreshListBaseBinding( Object bindingComponent, View root,int localFieldCount
            , RecyclerView recyclerView
            , SwipeRefreshLayout swipeRefreshLayout
    ) {
        super(bindingComponent, root, localFieldCount);
        this.recyclerView = recyclerView;
        this.swipeRefreshLayout = swipeRefreshLayout;
    }
}
