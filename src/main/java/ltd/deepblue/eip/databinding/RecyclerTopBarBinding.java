/*
 * Abstract binding base that keeps its two view arguments, a RecyclerView and a QMUITopBar, as
 * public final fields, set once in the constructor after ViewDataBinding gets the component, root
 * and local field count.
 */
package ltd.deepblue.eip.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.qmuiteam.qmui.widget.QMUITopBar;

public abstract class RecyclerTopBarBinding extends ViewDataBinding {

    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final QMUITopBar topBar;

    protected RecyclerTopBarBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RecyclerView recyclerView, QMUITopBar topBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.topBar = topBar;
    }

}
