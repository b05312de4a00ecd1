/*
 * Abstract ViewDataBinding base that stores a RecyclerView and a SwipeRefreshLayout in public
 * final fields for subclasses. Its constructor takes them, along with a QMUITopBar, after the
 * component, root view and local field count, which go to the superclass.
 */
package ltd.deepblue.eip.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.qmuiteam.qmui.widget.QMUITopBar;

public abstract class SwipeListBase extends ViewDataBinding {
    @NonNull
    public final RecyclerView recyclerView;


    @NonNull
    public final SwipeRefreshLayout swipeLayout;

    protected SwipeListBase(Object bindingComponent, View view, int localFieldCount, RecyclerView recyclerView, SwipeRefreshLayout swipeLayout, QMUITopBar topBar) {
        super(bindingComponent, view, localFieldCount);
        this.recyclerView = recyclerView;
        this.swipeLayout = swipeLayout;
    }
}
