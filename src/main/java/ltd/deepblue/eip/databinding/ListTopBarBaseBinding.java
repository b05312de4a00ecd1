/*
 * Abstract data binding base for a layout that holds a top bar and a recycler list. A subclass
 * finds the two views and passes them up, and this class exposes them as final public fields.
 */
package ltd.deepblue.eip.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.qmuiteam.qmui.widget.QMUITopBar;

public abstract class ListTopBarBaseBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final QMUITopBar topBar;

    /**
     * Hands the binding component, root and observed-field count to ViewDataBinding before storing
     * the two views. Because the fields are final, they are set once per binding and can't be
     * replaced later.
     */
    protected ListTopBarBaseBinding(Object bindingComponent, View root, int localFieldCount
                                    , android.support.v7.widget.RecyclerView recyclerView
                                    , com.qmuiteam.qmui.widget.QMUITopBar topBar) {
        super(bindingComponent, root, localFieldCount);
        this.recyclerView = recyclerView;
        this.topBar = topBar;
    }

}
