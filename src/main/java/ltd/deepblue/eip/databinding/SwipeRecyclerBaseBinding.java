/*
 * Abstract binding for a pull-to-refresh list screen. It exposes the RecyclerView and the
 * SwipeRefreshLayout as public final fields, which the subclass constructor sets once.
 */
package ltd.deepblue.eip.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.qmuiteam.qmui.widget.QMUITopBar;

public abstract class SwipeRecyclerBaseBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView mRecyclerView;
    @NonNull
    public final SwipeRefreshLayout mSwipeRefreshLayout;

    /**
     * The constructor's parameter names differ from the field names. Each field is assigned from
     * the parameter of the same view type.
     */
    protected SwipeRecyclerBaseBinding(Object _bindingComponent,
                                       View _root, int _localFieldCount, RecyclerView recyclerView, SwipeRefreshLayout swipeRefreshLayout, QMUITopBar qmuiTopBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.mRecyclerView = recyclerView;
        this.mSwipeRefreshLayout = swipeRefreshLayout;
    }
}
