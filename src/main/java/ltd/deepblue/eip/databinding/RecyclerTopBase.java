/*
 * Abstract ViewDataBinding base that holds a RecyclerView and a QMUITopBar in public final fields.
 * Subclasses pass both views after the component, root view and local field count, which go to the
 * superclass.
 */
package ltd.deepblue.eip.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.qmuiteam.qmui.widget.QMUITopBar;

public abstract class RecyclerTopBase extends ViewDataBinding {
    @NonNull
    public final RecyclerView recyclerView;


    @NonNull
    public final QMUITopBar topBar;

    protected RecyclerTopBase(Object bindingComponent, View view, int localFieldCount, RecyclerView recyclerView, QMUITopBar topBar) {
        super(bindingComponent, view, localFieldCount);
        this.recyclerView = recyclerView;
        this.topBar = topBar;
    }
}
