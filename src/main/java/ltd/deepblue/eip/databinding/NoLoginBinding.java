/*
 * Binds the no-login fragment's layout by finding its single top bar through mapBindings and
 * storing it in a final field; no expressions are bound.
 */
package ltd.deepblue.eip.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import com.qmuiteam.qmui.widget.QMUITopBar;

import ltd.deepblue.wallet.R;

/** Binding of fragment_no_login: 1 views by id, nothing bound by expression. */
public class NoLoginBinding extends ViewDataBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.topbar, 1);
    }

    public final QMUITopBar topbar;

    public NoLoginBinding(DataBindingComponent bindingComponent, View root) {
        // The array has length 2: slot 1 holds the top bar and slot 0 is not read. If no view
        // carries R.id.topbar, the field stays null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }

    private NoLoginBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.topbar = (QMUITopBar) bindings[1];
        root.setTag(null);
        setRootTag(root);
    }
}
