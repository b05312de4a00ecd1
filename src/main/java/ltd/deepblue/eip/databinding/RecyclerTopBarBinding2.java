/*
 * Abstract binding exposing a list and a top bar as public final fields. Both are set once, after
 * ViewDataBinding is initialised with the component, root and field count.
 */
package ltd.deepblue.eip.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.qmuiteam.qmui.widget.QMUITopBar;

public abstract class RecyclerTopBarBinding2 extends ViewDataBinding {
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final QMUITopBar topBar;

    /**
     * Both views are stored as passed, so a subclass must supply views already found in the
     * inflated layout.
     */
    protected RecyclerTopBarBinding2(Object _bindingComponent, View _root, int _localFieldCount
            , RecyclerView recyclerView1, QMUITopBar topBar1) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView1;
        this.topBar = topBar1;
    }
}
