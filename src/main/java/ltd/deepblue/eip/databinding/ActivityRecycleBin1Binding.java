/*
 * Gives a recycle bin screen typed access to three buttons, a swipe refresh layout and a
 * RecyclerView, each found by id once. mapBindings fills a six-slot array through sViewsWithIds,
 * and the private constructor casts slots 1 to 5 into final fields.
 */
package ltd.deepblue.eip.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;

import ltd.deepblue.wallet.R;

/** Binding of activity_recycle_bin1: 5 views by id, nothing bound by expression. */
public class ActivityRecycleBin1Binding extends ViewDataBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // search_button fills searchButton and swipeLayout fills refreshLayout; fields and ids are
        // joined only through these slot numbers.
        sViewsWithIds.put(R.id.search_button, 1);
        sViewsWithIds.put(R.id.clearButton, 2);
        sViewsWithIds.put(R.id.multiButton, 3);
        sViewsWithIds.put(R.id.swipeLayout, 4);
        sViewsWithIds.put(R.id.recyclerView, 5);
    }

    public final Button searchButton;
    public final Button clearButton;
    public final Button multiButton;
    public final SwipeRefreshLayout refreshLayout;
    public final RecyclerView recyclerView;

    public ActivityRecycleBin1Binding(DataBindingComponent bindingComponent, View root) {
        // Six slots hold indices 0 to 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    private ActivityRecycleBin1Binding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.searchButton = (Button) bindings[1];
        this.clearButton = (Button) bindings[2];
        this.multiButton = (Button) bindings[3];
        this.refreshLayout = (SwipeRefreshLayout) bindings[4];
        this.recyclerView = (RecyclerView) bindings[5];
        // setRootTag runs after the tag is cleared, so the root points to this binding.
        root.setTag(null);
        setRootTag(root);
    }
}
