/*
 * Abstract base for a tab page binding made of a FrameLayout and a RecyclerView. It keeps only the
 * frame as a public field; the RecyclerView is not stored.
 */
package ltd.deepblue.eip.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.FrameLayout;

public abstract class RecyclerTabBaseBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout frame;

    protected RecyclerTabBaseBinding(Object bindingComponent, View root, int localFieldCount
            , android.support.v7.widget.RecyclerView mRecyclerView
            , android.widget.FrameLayout frame
    ) {
        super(bindingComponent, root, localFieldCount);
        this.frame = frame;
    }
}
