/*
 * Gives typed access to the one view this service layout maps, its title bar. mapBindings fills a
 * two-slot array from the static table, and the private constructor casts slot 1 into titleBar and
 * attaches the binding to the root.
 */
package ltd.deepblue.eip.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import com.qmuiteam.qmui.widget.QMUITopBar;

import ltd.deepblue.wallet.R;

/** Binding of fragment_service: 1 views by id, nothing bound by expression. */
public class FragmentServiceBinding extends ViewDataBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.titleBar, 1);
    }

    public final QMUITopBar titleBar;

    public FragmentServiceBinding(DataBindingComponent bindingComponent, View root) {
        // Two slots: slot 0 is not read and titleBar takes slot 1. If the id is missing from the
        // tree, titleBar stays null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }

    private FragmentServiceBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.titleBar = (QMUITopBar) bindings[1];
        root.setTag(null);
        setRootTag(root);
    }
}
