/*
 * Abstract base with the same shape as RecyclerFrameBaseBinding: it keeps the FrameLayout as the
 * public frame field and does not store the RecyclerView given to its constructor.
 * RecyclerPanelBinding builds on it.
 */
package ltd.deepblue.eip.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.FrameLayout;

public abstract class RecyclerFrameBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout frame;

    protected RecyclerFrameBinding(Object bindingComponent, View root, int localFieldCount
            , android.support.v7.widget.RecyclerView mRecyclerView
            , android.widget.FrameLayout frame
    ) {
        super(bindingComponent, root, localFieldCount);
        this.frame = frame;
    }
}
