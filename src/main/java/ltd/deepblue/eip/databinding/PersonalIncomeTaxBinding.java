/*
 * Binds three views of the personal income tax fragment. mapBindings looks up, under the root, the
 * ids listed in sViewsWithIds, and the private constructor casts slots 1 to 3 into the top bar,
 * swipe-refresh container and list fields. The base class tracks no observable fields.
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

/** Binding of fragment_personal_income_tax: 3 views by id, nothing bound by expression. */
public class PersonalIncomeTaxBinding extends ViewDataBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.titleBar, 1);
        sViewsWithIds.put(R.id.mSwipeRefreshLayout, 2);
        sViewsWithIds.put(R.id.mMainRecyclerView, 3);
    }

    public final QMUITopBar titleBar;
    public final SwipeRefreshLayout mSwipeRefreshLayout;
    public final RecyclerView mMainRecyclerView;

    public PersonalIncomeTaxBinding(DataBindingComponent bindingComponent, View root) {
        // Length 4 covers slots 0 to 3; a cast throws ClassCastException if the layout puts a
        // different view type under one of these ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private PersonalIncomeTaxBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.titleBar = (QMUITopBar) bindings[1];
        this.mSwipeRefreshLayout = (SwipeRefreshLayout) bindings[2];
        this.mMainRecyclerView = (RecyclerView) bindings[3];
        root.setTag(null);
        setRootTag(root);
    }
}
