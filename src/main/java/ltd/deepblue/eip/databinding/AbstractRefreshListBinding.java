package ltd.deepblue.eip.databinding;

import android.databinding.ViewDataBinding;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import com.qmuiteam.qmui.widget.QMUITopBar;

public abstract class AbstractRefreshListBinding extends ViewDataBinding {

    /**
     * The view arguments are not stored; only the root is kept through ViewDataBinding.
     */
    protected AbstractRefreshListBinding(Object bindingComponent, View root, int localFieldCount, Button mBtnNext,
            RecyclerView mRecyclerView, SwipeRefreshLayout mSwipeRefreshLayout, QMUITopBar topbar) {
        super(bindingComponent, root, localFieldCount);
    }
}
