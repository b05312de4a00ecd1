/*
 * Gives a mail list screen typed access to a swipe refresh layout and a RecyclerView, each found
 * by id once. mapBindings fills a three-slot array through sViewsWithIds, and the private
 * constructor casts slots 1 and 2.
 */
package ltd.deepblue.eip.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import ltd.deepblue.wallet.R;

/** Binding of activity_personal_mail_list: 2 views by id, nothing bound by expression. */
public class ActivityPersonalMailListBinding extends ViewDataBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.refreshLayout, 1);
        sViewsWithIds.put(R.id.recyclerView, 2);
    }

    public final SwipeRefreshLayout refreshLayout;
    public final RecyclerView recyclerView;

    public ActivityPersonalMailListBinding(DataBindingComponent bindingComponent, View root) {
        // Three slots: index 0 is unused, and 1 and 2 are mapped.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private ActivityPersonalMailListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // These casts fail with ClassCastException if a view under these ids has another type.
        this.refreshLayout = (SwipeRefreshLayout) bindings[1];
        this.recyclerView = (RecyclerView) bindings[2];
        root.setTag(null);
        setRootTag(root);
    }
}
