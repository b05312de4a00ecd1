/*
 * Abstract ViewDataBinding base that exposes a RecyclerView and a QMUITopBar as public final
 * fields for subclasses; its constructor forwards the component, root view and local field count
 * to the superclass.
 */
package ltd.deepblue.eip.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.qmuiteam.qmui.widget.QMUITopBar;

public abstract class ListTopBarBase extends ViewDataBinding {
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final QMUITopBar topBar;

    protected ListTopBarBase(Object bindingComponent, View view, int localFieldCount, RecyclerView recyclerView, QMUITopBar topBar, TextView txt1) {
        super(bindingComponent, view, localFieldCount);
        this.recyclerView = recyclerView;
        this.topBar = topBar;
    }
}
