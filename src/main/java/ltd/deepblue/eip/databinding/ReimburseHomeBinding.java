/*
 * Binds the reimbursement home fragment's top bar, swipe-refresh container and list. The public
 * constructor builds the lookup array with mapBindings, and the private one casts its slots into
 * final fields. Nothing is bound by expression.
 */
package ltd.deepblue.eip.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import com.qmuiteam.qmui.widget.QMUITopBar;

import ltd.deepblue.wallet.R;

/** Binding of fragment_home_reimburse: 3 views by id, nothing bound by expression. */
public class ReimburseHomeBinding extends ViewDataBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.swipeRefreshLayout, 2);
        sViewsWithIds.put(R.id.recyclerView, 3);
    }

    public final QMUITopBar toolbar;
    public final SwipeRefreshLayout swipeRefreshLayout;
    public final RecyclerView recyclerView;

    public ReimburseHomeBinding(DataBindingComponent bindingComponent, View root) {
        // The array has 4 slots: index 0 is not read and indices 1 to 3 follow sViewsWithIds. The
        // id toolbar is cast to QMUITopBar, so the layout view with that id must be one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private ReimburseHomeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.toolbar = (QMUITopBar) bindings[1];
        this.swipeRefreshLayout = (SwipeRefreshLayout) bindings[2];
        this.recyclerView = (RecyclerView) bindings[3];
        root.setTag(null);
        setRootTag(root);
    }
}
