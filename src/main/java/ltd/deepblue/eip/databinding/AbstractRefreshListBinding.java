/*
 * Abstract data-binding base for a screen with a refreshable list and a confirm button; its public
 * final fields are set once in the constructor, after ViewDataBinding has been initialised with
 * the component, root and field count.
 */
package ltd.deepblue.eip.databinding;

import android.databinding.ViewDataBinding;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import com.qmuiteam.qmui.widget.QMUITopBar;

public abstract class AbstractRefreshListBinding extends ViewDataBinding {
    public final Button btnConfirm;
    public final RecyclerView recyclerView;
    public final SwipeRefreshLayout refreshLayout;

    /**
     * Keeps the button, the list and its refresh layout for the screen.
     */
    protected AbstractRefreshListBinding(Object bindingComponent, View root, int localFieldCount, Button mBtnNext,
            RecyclerView mRecyclerView, SwipeRefreshLayout mSwipeRefreshLayout, QMUITopBar topbar) {
        super(bindingComponent, root, localFieldCount);
        // The argument named mBtnNext is exposed as btnConfirm.
        this.btnConfirm = mBtnNext;
        this.recyclerView = mRecyclerView;
        this.refreshLayout = mSwipeRefreshLayout;
    }
}
