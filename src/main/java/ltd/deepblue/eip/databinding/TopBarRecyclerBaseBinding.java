/*
 * Abstract binding that exposes a RecyclerView, a QMUITopBar and title and subtitle text views as
 * public final fields. A subclass constructor assigns them once, from views it has already
 * located.
 */
package ltd.deepblue.eip.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.qmuiteam.qmui.widget.QMUITopBar;

public abstract class TopBarRecyclerBaseBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final QMUITopBar topBar;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final TextView tvSubtitle;

    /**
     * Both text views share the TextView type. A subclass passing them in swapped order would
     * compile and exchange title and subtitle without any error.
     */
    protected TopBarRecyclerBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView recyclerView, QMUITopBar topBar,
                                        TextView tvTitle, TextView tvSubtitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.topBar = topBar;
        this.tvTitle = tvTitle;
        this.tvSubtitle = tvSubtitle;
    }
}
