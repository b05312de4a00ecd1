/*
 * Abstract base for a binding whose root is a FrameLayout around a RecyclerView. Only the frame is
 * stored, as a public field; the RecyclerView argument is not kept.
 */
package ltd.deepblue.eip.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.FrameLayout;

public abstract class RecyclerFrameBaseBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout frame;

    protected RecyclerFrameBaseBinding(Object bindingComponent, View root, int localFieldCount
            , android.support.v7.widget.RecyclerView mRecyclerView
            , android.widget.FrameLayout frame
    ) {
        super(bindingComponent, root, localFieldCount);
        this.frame = frame;
    }
}
