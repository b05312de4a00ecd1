/*
 * Passes component, root and the observable field count to ViewDataBinding and exposes the
 * FrameLayout root as a public field.
 */
package ltd.deepblue.eip.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

public abstract class RecyclerContainerBindingBase extends ViewDataBinding {
    @NonNull
    public final FrameLayout rootLayout;

    protected RecyclerContainerBindingBase(Object component
            , View root
            , int localFieldCount
            , RecyclerView mRecyclerView
            , FrameLayout rootLayout) {
        super(component, root, localFieldCount);
        this.rootLayout = rootLayout;
    }
}
